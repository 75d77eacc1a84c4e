/*
 * Runnable that calls onInitFail on the given InitActivity, so the failure path can be posted to a
 * Handler or thread.
 */
package com.belvenor.jqgamesdk.init;

class InitFailRunnable implements Runnable {
    final InitActivity initActivity;
    @Override
    public void run() {
        initActivity.onInitFail();
    }

    InitFailRunnable(InitActivity initActivity) {
        this.initActivity = initActivity;
    }
}
