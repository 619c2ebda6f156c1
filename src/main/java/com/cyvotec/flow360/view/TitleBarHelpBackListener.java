/*
 * Closes the screen holding the help title bar. Its context must be an Activity, or the cast in
 * onClick throws.
 */
package com.cyvotec.flow360.view;

import android.app.Activity;
import android.view.View;

class TitleBarHelpBackListener implements View.OnClickListener {
    final TitleBarWithHelp titleBar;
    TitleBarHelpBackListener(TitleBarWithHelp titleBarWithHelp) {
        this.titleBar=titleBarWithHelp;
    }

    @Override
    public void onClick(View v) {
        ((Activity) titleBar.context).finish();
    }
}
