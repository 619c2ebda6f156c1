/*
 * Opens a screen chosen by the title bar's title. Each of three fixed strings, compared exactly,
 * maps to MainActivity, LoginActivity or RegisterPassword. Any other title does nothing, and a
 * null title throws on the first equals call.
 */
package com.cyvotec.flow360.view;

import android.content.Intent;
import android.view.View;

import com.cyvotec.flow360.activity.LoginActivity;
import com.cyvotec.flow360.activity.MainActivity;
import com.cyvotec.flow360.activity.RegisterPassword;

class TitleBarHelpNavListener implements View.OnClickListener {
    final TitleBarWithHelp titleBar;
    TitleBarHelpNavListener(TitleBarWithHelp titleBarWithHelp) {
        this.titleBar = titleBarWithHelp;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.title.equals("AAAAAA")) {
            Intent intent = new Intent(titleBar.context, MainActivity.class);
            titleBar.context.startActivity(intent);
        } else if (titleBar.title.equals("AAAAAB")) {
            Intent intent = new Intent(titleBar.context, LoginActivity.class);
            titleBar.context.startActivity(intent);
        } else if (titleBar.title.equals("AAAAAC")) {
            Intent intent = new Intent(titleBar.context, RegisterPassword.class);
            titleBar.context.startActivity(intent);
        }
    }
}
