/*
 * Tests init as run by InitActivity against settings served by the SdkTestBase test server. The
 * cases are: success copying settings into SdkConfig, a close notice, forced and optional updates,
 * a banned device, retries on an unreachable server, and waiting for connectivity. Outcomes are
 * read from toasts, started intents, dialogs and SdkConfig fields.
 */
package com.belvenor.jqgamesdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import com.belvenor.jqgamesdk.SdkTestBase;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.config.SdkConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;


public class InitTest extends SdkTestBase {

    @Test
    public void initFromMainActivityReachesTheGameAndAppliesTheServerSettings() throws Exception {
        // Settings must be set before startApp so the init request returns them.
        server.getSettings().setProperty("linkQq", "12345");
        server.getSettings().setProperty("linkTel", "400-100");
        server.getSettings().setProperty("isFloatDisable", "1");
        // ANDROID_ID is seeded so the deviceId copied into SdkConfig can be checked.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        startApp();
        ActivityController<InitActivity> initController = openInitActivity(true);

        idleUntil("init", () -> string("init_success").equals(latestToast()));
        assertEquals("device-1", SdkConfig.deviceId);
        assertEquals("12345", SdkConfig.linkQq);
        assertEquals("400-100", SdkConfig.linkTel);
        assertTrue(SdkConfig.floatDisabled);
        // The activity is not expected to finish right away. After 2000 ms more of idle time it
        // must be finishing.
        idleFor(2000);
        assertTrue(initController.get().isFinishing());
    }

    @Test
    public void closedServerOpensTheCloseUrlAndFailsInit() throws Exception {
        server.getSettings().setProperty("closeState", "1");
        server.getSettings().setProperty("closeUrl", "http://closed.example/notice");
        startApp();
        openInitActivity(false);
        // With checkActivities on, an intent that nothing resolves would fail to start. A browser
        // ResolveInfo is therefore registered for the close URL before idling lets init run.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://closed.example/notice")), ShadowResolveInfo.newResolveInfo("Browser", "org.example.browser", "Browser"));

        idleUntil("init failure", () -> string("init_fail").equals(latestToast()));
        // A failed init leaves deviceId as its empty default.
        assertEquals("", SdkConfig.deviceId);
        Intent browser = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://closed.example/notice", browser.getDataString());
        // After a failed init, login is refused with the init-first toast. A null callback is
        // enough because only the toast is checked.
        JqGame.login(mainActivity, null);
        assertEquals(string("please_init_first"), latestToast());
    }

    @Test
    public void forcedUpdateOpensTheUpdateUrlAndFailsInit() throws Exception {
        // updateState "2" gives a dialog that cannot be cancelled. Its positive button opens
        // updateUrl, and init still fails.
        server.getSettings().setProperty("updateState", "2");
        server.getSettings().setProperty("updateUrl", "http://update.example/game.apk");
        startApp();
        openInitActivity(true);

        idleUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        assertEquals("http://update.example/game.apk", nextStartedActivity().getDataString());
        assertEquals(string("init_fail"), latestToast());
    }

    @Test
    public void optionalUpdateSucceedsOnCancelAndOnUpdateAndShowSplashRunsInitAgain() throws Exception {
        // updateState "1" reports success on both buttons. Cancelling starts no activity, while
        // updating opens updateUrl.
        server.getSettings().setProperty("updateState", "1");
        server.getSettings().setProperty("updateUrl", "http://update.example/new.apk");
        startApp();
        ActivityController<InitActivity> initController = openInitActivity(true);
        idleUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(string("init_success"), latestToast());
        assertNull(nextStartedActivity());
        finishSplash(initController);

        // The dialog and toast shadows are reset so the second init's dialog and toast are not
        // confused with the first. "Show splash" starts init again.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        click(mainActivity, "Show splash");
        openInitActivity(true);
        idleUntil("second update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://update.example/new.apk", nextStartedActivity().getDataString());
        assertEquals(string("init_success"), latestToast());
    }

    @Test
    public void bannedDeviceIsToldSoAndInitFails() throws Exception {
        // The device is the second entry in the comma-separated list, so init must split the list
        // rather than compare the whole value.
        server.getSettings().setProperty("bannedDeviceIds", "other,device-9");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-9");
        startApp();
        openInitActivity(true);

        idleUntil("init failure", () -> string("init_fail").equals(latestToast()));
        assertTrue(ShadowToast.showedToast(string("player_is_banned")));
    }

    @Test
    public void unreachableServerIsRetriedThreeTimesThreeSecondsApartThenInitFails() throws Exception {
        pointAtNoServer();
        startApp();
        openInitActivity(true);

        // For each retry n, the nth toast must appear, and no new toast may appear for 2900 ms.
        // The next retry follows after 100 ms more, so retries are 3000 ms apart.
        for (int retry = 1; retry <= 3; retry++) {
            final int toasts = retry;
            idleUntil("retry " + retry, () -> ShadowToast.shownToastCount() == toasts);
            assertEquals(string("retry_init_please_wait"), latestToast());
            idleFor(2900);
            assertEquals(toasts, ShadowToast.shownToastCount());
            idleFor(100);
        }
        idleUntil("giving up", () -> string("init_fail").equals(latestToast()));
        assertTrue(ShadowToast.showedToast(string("retry_init_fail")));
        // Five toasts in all: three retry notices, then retry_init_fail and init_fail.
        assertEquals(5, ShadowToast.shownToastCount());
    }

    @Test
    public void initWaitsForTheNetworkToComeBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        // With no active network, init shows network_not_available instead of calling the server.
        // The CONNECTIVITY_ACTION broadcast after restoring wifi resumes init, and the receiver
        // must then be unregistered.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startApp();
        openInitActivity(true);
        assertEquals(string("network_not_available"), latestToast());

        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil("init after the network came back", () -> string("init_success").equals(latestToast()));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }
}
