/*
 * Forwards a click on the dialog's positive button to the builder's positiveListener, passing the
 * dialog and BUTTON_POSITIVE. The listener is read on each click, and nothing here dismisses the
 * dialog.
 */
package com.cyvotec.flow360.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final NormalDialog.DialogBuilder builder;
    private final NormalDialog dialog;
    PositiveClickListener(NormalDialog.DialogBuilder dialogBuilder1,NormalDialog dialog) {
        this.builder=dialogBuilder1;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.positiveListener.onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
    }
}
