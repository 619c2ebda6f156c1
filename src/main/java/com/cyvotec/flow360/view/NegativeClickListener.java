/*
 * Forwards a click on the dialog's negative button to the builder's negativeListener, passing the
 * dialog and BUTTON_NEGATIVE.
 */
package com.cyvotec.flow360.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final NormalDialog.DialogBuilder builder;
    private final NormalDialog dialog;

    NegativeClickListener(NormalDialog.DialogBuilder dialogBuilder,NormalDialog dialog) {
        this.builder=dialogBuilder;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read on each click, so a later setNegativeButton on the same builder
        // changes what fires. Nothing here dismisses the dialog.
        builder.negativeListener.onClick(dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }
}
