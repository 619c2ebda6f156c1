/*
 * Closes the detail activity on click, which returns the user to the previous screen on the back
 * stack.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {
    DetailCloseListener(DetailDescriptionActivity activity) {
        this.detailActivity = activity;
    }

    final DetailDescriptionActivity detailActivity;

    @Override
    public void onClick(View v) {
        detailActivity.finish();
    }
}
