/*
 * Declares a callback interface with a single method, onSwitchAccount, that takes and returns
 * nothing.
 */
package com.belvenor.jqgamesdk.result;

public interface SwitchAccountForFloatBallListener {
    void onSwitchAccount();
}
