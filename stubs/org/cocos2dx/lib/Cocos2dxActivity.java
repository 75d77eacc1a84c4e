/*
 * Stand-in for the cocos2d-x engine, which is not rebuilt here. Not the engine: it holds only what
 * com.meldelia.utils.ApkUpdate calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** The game's activity; the stand-in has no GL thread, so GL tasks run on the UI thread. */
public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = this;
    }

    public static Context getContext() {
        return running;
    }

    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
