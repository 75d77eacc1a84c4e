/*
 * Runs ApkUpdate against a local HTTP server that serves a 5000-byte file, with Robolectric faking
 * mounted external storage in a temp directory and a created Cocos2dxActivity. Results are read
 * back from the Cocos2dxLuaJavaBridge stub, which records each Lua callback and each released
 * function id. Each test passes idleUntil a condition to meet before it asserts.
 */
package com.meldelia.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.belvenor.jqgamesdk.SdkTestBase;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

public class ApkUpdateTest extends SdkTestBase {
    /**
     * Filled with (byte) i, so the pattern repeats every 256 bytes and a shifted or truncated copy
     * fails assertArrayEquals.
     */
    private final byte[] apk = new byte[5000];
    private HttpServer apkServer;
    private String apkUrl;
    private Path sdcard;
    private Cocos2dxActivity game;

    @Before
    public void serveTheApk() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        apkServer = serve("/game.apk", apk);
        apkUrl = "http://127.0.0.1:" + apkServer.getAddress().getPort() + "/game.apk";
        sdcard = Files.createTempDirectory("sdcard");
        // External storage points at the temp directory and reads as mounted, so the saved file
        // lands at sdcard/youai/<apkName>.
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setup() runs onCreate, which in the stub sets the activity that
        // Cocos2dxActivity.getContext returns.
        game = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
    }

    @After
    public void stopServing() {
        apkServer.stop(0);
    }

    private static long callsTo(int luaFunction, String part) {
        // Matching on the id plus ":" keeps ids apart: for id 1, "10:{...}" does not start with
        // "1:".
        return Cocos2dxLuaJavaBridge.getCalls().stream().filter(call -> call.startsWith(luaFunction + ":") && call.contains(part)).count();
    }

    @Test
    public void downloadApkReportsProgressToLuaAndStartsTheInstaller() throws Exception {
        ApkUpdate.downloadApk("{\"url\":\"" + apkUrl + "\",\"apkName\":\"game.apk\"}", 7);

        idleUntil("the installer", () -> shadowOf(game).peekNextStartedActivity() != null);
        assertTrue(Cocos2dxLuaJavaBridge.getReleased().contains(7));
        File saved = new File(sdcard.toFile(), "youai/game.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // Exactly one report reaches 100 percent, while fileSize shows on more than one report, so
        // the 5000 bytes are reported in several steps.
        assertEquals(1, callsTo(7, "\"progress\":\"100\""));
        assertTrue(callsTo(7, "\"fileSize\":\"5000\"") > 1);
        Intent installer = shadowOf(game).getNextStartedActivity();
        assertEquals(Uri.fromFile(saved), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void failedDownloadTellsLuaItCouldNotConnect() throws Exception {
        // The first name climbs out of youai; the test expects a connect-false report, no
        // outside.apk and callback 8 left unreleased.
        ApkUpdate.downloadApk("{\"url\":\"" + apkUrl + "\",\"apkName\":\"../outside.apk\"}", 8);
        idleUntil("the failure report", () -> callsTo(8, "{\"connect\":\"false\"}") == 1);

        // With the server stopped, the second download cannot connect and must report failure the
        // same way.
        apkServer.stop(0);
        ApkUpdate.downloadApk("{\"url\":\"" + apkUrl + "\",\"apkName\":\"game.apk\"}", 9);
        idleUntil("the failure report", () -> callsTo(9, "{\"connect\":\"false\"}") == 1);
        assertTrue(!new File(sdcard.toFile(), "outside.apk").exists() && !Cocos2dxLuaJavaBridge.getReleased().contains(8));
    }

    @Test
    public void downloadWithHttpClientSavesTheSameFile() throws Exception {
        File target = new File(sdcard.toFile(), "client.apk");

        // This variant returns its result directly, and its last progress report carries
        // downFileSize 5000 exactly once.
        assertTrue(ApkUpdate.downloadApkInBackground1(apkUrl, target, 10));
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        idleUntil("the last progress", () -> callsTo(10, "\"downFileSize\":\"5000\"") == 1);
    }
}
