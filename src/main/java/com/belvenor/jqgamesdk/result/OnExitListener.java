/*
 * Declares a callback whose one method, onExit, takes and returns nothing; JqGame keeps it in
 * sOnExitListener.
 */
package com.belvenor.jqgamesdk.result;

public interface OnExitListener {
    void onExit();
}
