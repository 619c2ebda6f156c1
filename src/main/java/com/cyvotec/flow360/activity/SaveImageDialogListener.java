/*
 * Opens a confirm dialog before the red-envelope screen is saved as an image. onClick inflates the
 * savedialog layout into a styled Dialog and applies the shared WelcomeActivity typeface to its
 * texts and buttons. It then wires ConfirmSaveListener and CancelDialogListener to the two
 * buttons, passing both the same dialog so each can dismiss it.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvotec.flow360.R;

class SaveImageDialogListener implements View.OnClickListener {

    final SendRedEnvelopeActivity activity;

    SaveImageDialogListener(SendRedEnvelopeActivity activity) {
        this.activity = activity;
    }

    // 弹出保存图片的确认对话框
    @Override
    public void onClick(View arg0) {
        Dialog dialog = new Dialog(activity,
                R.style.mystyle);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater
                .inflate(R.layout.savedialog, null);
        dialog.setContentView(view);

        // A tap outside the dialog also closes it, without running either button listener.
        dialog.setCanceledOnTouchOutside(true);

        TextView topView = (TextView) view
                .findViewById(R.id.tv_customdialog_01);
        topView.setTypeface(WelcomeActivity.fontTypeface);

        TextView dialogMessage = (TextView) view.findViewById(R.id.tvPayMoney);
        dialogMessage.setTypeface(WelcomeActivity.fontTypeface);
        dialogMessage.setText("保存本地SDCard/flow360文件夹");

        Button cancelButton = (Button) view
                .findViewById(R.id.cancel_btn);
        Button confirmButton = (Button) view
                .findViewById(R.id.confirm_btn);

        confirmButton.setTypeface(WelcomeActivity.fontTypeface);
        cancelButton.setTypeface(WelcomeActivity.fontTypeface);

        // A new dialog and a new pair of listeners are built on each click, so nothing is shared
        // between one opening and the next.
        confirmButton.setOnClickListener(new ConfirmSaveListener(this, dialog));
        cancelButton.setOnClickListener(new CancelDialogListener(this, dialog));

        dialog.show();
    }
}
