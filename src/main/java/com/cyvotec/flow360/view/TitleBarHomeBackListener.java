/*
 * Closes the screen holding the home title bar. Its context must be an Activity, or the cast in
 * onClick throws.
 */
package com.cyvotec.flow360.view;

import android.app.Activity;
import android.view.View;

class TitleBarHomeBackListener implements View.OnClickListener {
    final TitleBarWithHome titleBar;
    TitleBarHomeBackListener(TitleBarWithHome titleBarWithHome) {
        this.titleBar=titleBarWithHome;
    }

    @Override
    public void onClick(View v) {
        ((Activity) titleBar.context).finish();
    }
}
