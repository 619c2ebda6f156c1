/*
 * Closes the screen holding the title bar. Its context must be an Activity, or the cast in onClick
 * throws.
 */
package com.cyvotec.flow360.view;

import android.app.Activity;
import android.view.View;

class TitleBarBackListener implements View.OnClickListener {
    final TitleBarView titleBar;
    TitleBarBackListener(TitleBarView titleBarView) {
        this.titleBar=titleBarView;
    }

    @Override
    public void onClick(View v) {
        ((Activity) titleBar.context).finish();
    }
}
