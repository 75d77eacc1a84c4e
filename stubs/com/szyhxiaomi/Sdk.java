/*
 * Stand-in for the channel SDK (sign-in, billing, exit), which cannot be had here. Not the real
 * SDK: it holds only what the project calls.
 */
package com.szyhxiaomi;

import android.app.Activity;
import android.content.Intent;

/** Init and exit answer at once through the notifiers; the lifecycle calls have nothing to do. */
public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String appKey, String appId) {
        Platform.getInstance().getInitNotifier().onSuccess();
    }

    /** Before init no notifier is set, and there is no one to tell. */
    public void exit(Activity activity) {
        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
