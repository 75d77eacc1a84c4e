/*
 * Declares a callback interface whose only method, onLogout, takes no arguments and returns
 * nothing.
 */
package com.belvenor.jqgamesdk.result;

public interface SwitchAccountListener {
    void onLogout();
}
