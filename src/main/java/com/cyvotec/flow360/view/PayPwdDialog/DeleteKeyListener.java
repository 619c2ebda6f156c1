/*
 * Removes the most recently entered character from the password view's slots each time a delete is
 * reported.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

class DeleteKeyListener implements ImeDelBugFixedEditText.DeleteCallback {
    final GridPasswordView passwordView;

    DeleteKeyListener(GridPasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onDelete() {
        // Scans from the end, blanking empty trailing cells. For example, [1,2,null,null] clears
        // slot 1 and stops, so one delete removes one character. With every slot empty, all cells
        // are blanked and no change is reported.
        for (int i = passwordView.passwordArray.length - 1; i >= 0; i--) {
            if (passwordView.passwordArray[i] != null) {
                passwordView.passwordArray[i] = null;
                passwordView.textViews[i].setText(null);
                passwordView.notifyListener();
                break;
            } else {
                passwordView.textViews[i].setText(null);
            }
        }
    }
}
