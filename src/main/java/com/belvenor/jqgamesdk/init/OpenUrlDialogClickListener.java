/*
 * Dialog click handler that opens its stored URL through InitActivity.openUrl and then completes
 * init as a success through the static onUpdateDialogClicked accessor, whichever button was
 * pressed.
 */
package com.belvenor.jqgamesdk.init;

import android.content.DialogInterface;

class OpenUrlDialogClickListener implements DialogInterface.OnClickListener {
    final InitActivity initActivity;
    final String url;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        initActivity.openUrl(url);
        InitActivity.onUpdateDialogClicked(initActivity);
    }

    OpenUrlDialogClickListener(InitActivity initActivity, String url) {
        this.initActivity = initActivity;
        this.url = url;
    }
}
