/*
 * Cancel-button handler for the save-image dialog: it only dismisses the dialog it was given, and
 * the image is not saved.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final SaveImageDialogListener parent;
    private final Dialog dialog;

    CancelDialogListener(SaveImageDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
