/*
 * Dialog click handler that ignores which button was pressed and completes init as a success
 * through InitActivity.onUpdateDialogClicked; it sends no new init request itself.
 */
package com.belvenor.jqgamesdk.init;

import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener {
    final InitActivity initActivity;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        InitActivity.onUpdateDialogClicked(initActivity);
    }

    RetryDialogClickListener(InitActivity initActivity) {
        this.initActivity = initActivity;
    }
}
