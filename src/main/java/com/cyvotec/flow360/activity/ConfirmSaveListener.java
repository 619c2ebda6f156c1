/*
 * Confirm-button handler for the save-image dialog: it captures the red-envelope activity's
 * content view as a bitmap and saves it through BitmapUtil.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.cyvotec.flow360.util.BitmapUtil;
import com.cyvotec.flow360.util.CommonUtils;

class ConfirmSaveListener implements View.OnClickListener {

    final SaveImageDialogListener parent;
    private final Dialog dialog;

    ConfirmSaveListener(SaveImageDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        String timeStamp = CommonUtils.getCurrentCompactDateTime();
        Bitmap bitmap = BitmapUtil.captureView(parent.activity.contentView);
        // The file name is thb, then the compact current date-time, then .png; the dialog is
        // dismissed only after the save call returns.
        BitmapUtil.saveBitmap(parent.activity, bitmap, "thb" + timeStamp + ".png");
        dialog.dismiss();
    }
}
