/*
 * Tests the JqGame account flow: login and its failure paths, role reporting, logout and the two
 * account switches, and the exit dialog. Results are read from the SdkConfig static fields, the
 * main activity's TextViews and the calls recorded on the channel's User and Platform singletons.
 * When a test needs a different server, it rewrites SdkConfig.serverUrl and clears the
 * RetrofitUtils cached instance.
 */
package com.belvenor.jqgamesdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Process;
import android.widget.TextView;

import com.belvenor.jqgamesdk.R;
import com.belvenor.jqgamesdk.SdkTestBase;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.config.SdkConfig;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.sun.net.httpserver.HttpServer;
import com.szyhxiaomi.Platform;
import com.szyhxiaomi.User;
import com.szyhxiaomi.entity.GameRoleInfo;
import com.szyhxiaomi.entity.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

public class AccountTest extends SdkTestBase {

    /**
     * Reads the text of a TextView on the main activity by resource id.
     */
    private String text(int id) {
        return ((TextView) mainActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void loginShowsTheAccountAndTheSameAccountKeepsItsUidWithANewToken() throws Exception {
        startAndInit();
        login("alice");

        String firstToken = SdkConfig.token;
        assertEquals("LoginInfo:" + new LoginInfo(SdkConfig.uid, firstToken), text(R.id.login_info_tv));
        assertEquals("CurrentToken:" + firstToken, text(R.id.current_token_tv));
        assertEquals("alice", SdkConfig.userName);
        String uid = SdkConfig.uid;

        // Clearing the flag lets the second login for the same name run as a fresh login. The
        // server must then keep the uid, issue a new token, and the token label must follow it.
        JqGameHandler.loggedIn = false;
        login("alice");
        assertEquals(uid, SdkConfig.uid);
        assertNotEquals(firstToken, SdkConfig.token);
        assertEquals("CurrentToken:" + SdkConfig.token, text(R.id.current_token_tv));
    }

    @Test
    public void everyLoginFailureReachesTheGame() throws Exception {
        startAndInit();
        RecordingResult<LoginInfo> game = new RecordingResult<>();
        String loginFail = "onFail: " + string("login_fail");

        // A null channel answer and a blank name ("  ") must each produce the same onFail message.
        JqGame.login(mainActivity, game);
        answerChannelLogin(null);
        assertEquals(loginFail, game.last);

        game.last = null;
        JqGame.login(mainActivity, game);
        answerChannelLogin("  ");
        assertEquals(loginFail, game.last);

        game.last = null;
        // The login notifier is fired with no JqGame.login call before it. The recorder still gets
        // the failure, so the result callback from the earlier call is still in use.
        Platform.getInstance().getLoginNotifier().onSuccess(new UserInfo("bob", ""));
        idleUntil("30002 reply", () -> game.last != null);
        assertEquals(loginFail, game.last);
        assertEquals(string("login_fail"), latestToast());

        game.last = null;
        // With no server reachable, the failure must also leave loggedIn false and the token as an
        // empty string.
        pointAtNoServer();
        JqGame.login(mainActivity, game);
        answerChannelLogin("carol");
        idleUntil("network error", () -> game.last != null);
        assertEquals(loginFail, game.last);
        assertFalse(JqGameHandler.loggedIn);
        assertEquals("", SdkConfig.token);

        game.last = null;
        // This server answers every path with a responseCode the login path does not accept.
        // Clearing RetrofitUtils.instance makes the next request build a client for the new
        // serverUrl, instead of reusing the one cached for the earlier URL.
        HttpServer otherServer = serve("/", "{\"head\":{\"responseCode\":\"99999\"}}".getBytes());
        SdkConfig.serverUrl = "http://127.0.0.1:" + otherServer.getAddress().getPort() + "/";
        setStatic(RetrofitUtils.class, "instance", null);
        JqGame.login(mainActivity, game);
        answerChannelLogin("dora");
        idleUntil("unknown reply", () -> game.last != null);
        // The server is stopped only once the answer has arrived, so the request is not cut off.
        otherServer.stop(0);
        assertEquals(loginFail, game.last);
    }

    @Test
    public void roleInfoGoesToTheServerAndTheChannelOnlyAfterLogin() throws Exception {
        startAndInit();
        // Before login, the button reaches neither the server nor the channel, so the
        // updated-roles list stays empty.
        click(mainActivity, "Commit role info");
        assertTrue(User.getInstance().getUpdatedRoles().isEmpty());

        login("dave");
        click(mainActivity, "Commit role info");
        // The server stores the role off the main thread, so the test polls. The button's role has
        // level "30" and uses the uid as both uid and game role id.
        idleUntil("role on the server", () -> server.getRoles().size() == 1);
        assertEquals("30", server.getRoles().get(0).get("roleLev"));
        assertEquals(SdkConfig.uid, server.getRoles().get(0).get("uid"));
        assertTrue(User.getInstance().getCreatedRoles().isEmpty());
        assertEquals(1, User.getInstance().getUpdatedRoles().size());
        assertEquals(SdkConfig.uid, User.getInstance().getUpdatedRoles().get(0).getGameRoleID());
    }

    @Test
    public void newRoleIsReportedCreatedOnceWithACreateTimeThatIsKept() throws Exception {
        startAndInit();
        login("erin");
        RoleInfo role = new RoleInfo();
        role.setUid(SdkConfig.uid);
        role.setGameServerId("2");
        role.setRoleName("Newbie");
        role.setRoleLev("1");

        // Two commits of the same role produce one creation report and two updates. The create
        // time is saved in the "roleTimeData" preferences under the uid and reused in the later
        // update.
        JqGame.commitRoleInfo(role);
        JqGame.commitRoleInfo(role);

        List<GameRoleInfo> created = User.getInstance().getCreatedRoles();
        List<GameRoleInfo> updated = User.getInstance().getUpdatedRoles();
        assertEquals(1, created.size());
        assertEquals(2, updated.size());
        String createTime = mainActivity.getSharedPreferences("roleTimeData", Context.MODE_PRIVATE).getString(SdkConfig.uid, null);
        assertEquals(createTime, created.get(0).getRoleCreateTime());
        assertEquals(createTime, updated.get(1).getRoleCreateTime());

        // An empty level still produces an update, bringing the count to three.
        role.setRoleLev("");
        JqGame.commitRoleInfo(role);
        assertEquals(3, updated.size());
    }

    @Test
    public void logoutAndBothSwitchAccountsTellTheGame() throws Exception {
        startAndInit();
        final List<String> heard = new ArrayList<>();
        JqGame.setSwitchAccountListener(() -> heard.add("onLogout"));
        JqGame.setSwitchAccountForFloatBallListener(() -> heard.add("onSwitchAccount"));

        // Before login, the float-ball switch, the button switch and logout reach no listener; the
        // float-ball path only shows the login-first toast.
        JqGame.switchAccountForFloatBall();
        assertEquals(string("please_login_first"), latestToast());
        click(mainActivity, "Switch account");
        click(mainActivity, "Logout");
        assertTrue(heard.isEmpty());

        login("frank");
        // Logout resets token, userName and sessionId to empty strings.
        click(mainActivity, "Logout");
        assertFalse(JqGameHandler.loggedIn);
        assertEquals("", SdkConfig.token);
        assertEquals("", SdkConfig.userName);
        assertEquals("", SdkConfig.sessionId);

        // The expected list maps the earlier Logout click and this Switch account click each to
        // the float-ball listener's onSwitchAccount. switchAccountForFloatBall reaches the plain
        // switch listener's onLogout.
        login("frank");
        click(mainActivity, "Switch account");
        login("frank");
        JqGame.switchAccountForFloatBall();
        assertFalse(JqGameHandler.loggedIn);
        assertEquals(List.of("onSwitchAccount", "onSwitchAccount", "onLogout"), heard);
    }

    @Test
    public void backKeyAsksAndConfirmingExitsTheGame() throws Exception {
        startAndInit();
        final List<String> heard = new ArrayList<>();

        // Back press opens a quit-confirmation dialog. The negative button closes it and the
        // activity keeps running.
        mainActivity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string("are_you_sure_quit_game"), org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(mainActivity.isFinishing());

        mainActivity.onBackPressed();
        // The exit listener is set after the dialog opens and before the positive click, so it is
        // read at click time. Confirming then finishes the activity and kills the process, which
        // ShadowProcess records.
        JqGame.sOnExitListener = () -> heard.add("onExit");
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("onExit"), heard);
        assertTrue(mainActivity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
