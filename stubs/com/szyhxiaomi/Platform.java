/*
 * Stand-in for the channel SDK (sign-in, billing, exit), which cannot be had here. Not the real
 * SDK: it holds only what the project calls.
 */
package com.szyhxiaomi;

import com.szyhxiaomi.notifier.ExitNotifier;
import com.szyhxiaomi.notifier.InitNotifier;
import com.szyhxiaomi.notifier.LoginNotifier;
import com.szyhxiaomi.notifier.LogoutNotifier;
import com.szyhxiaomi.notifier.PayNotifier;
import com.szyhxiaomi.notifier.SwitchAccountNotifier;

/** Holds the game's notifiers, through which Sdk, User and Payment answer. */
public class Platform {
    private static final Platform instance = new Platform();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return instance;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    /** The stand-in has no screens of its own to turn. */
    public void setIsLandScape(boolean landScape) {
    }

    /** The stand-in has no exit dialog of its own: the game asks the player. */
    public boolean isShowExitDialog() {
        return false;
    }
}
