package com.cyvotec.flow360.service;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only closes the given dialog.
 */
class DismissListenerTwo implements View.OnClickListener {

    private final Dialog dialog;

    DismissListenerTwo(ServiceForDialog dialogService, Dialog dialog) {
        this.dialogService = dialogService;
        this.dialog = dialog;
    }
    /**
     * Held but never read by the click handler.
     */
    final ServiceForDialog dialogService;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
