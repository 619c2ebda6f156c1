/*
 * Dialog button listener that confirms the pending JavaScript dialog result whichever button is
 * clicked, letting the page's script continue.
 */
package com.cyvotec.flow360.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final JsAlertClient owner;

    JsConfirmListener(JsAlertClient paramActivity, JsResult paramJsResult) {
        owner = paramActivity;
        result = paramJsResult;
    }

    private final JsResult result;

    public void onClick(DialogInterface dialog, int paramInt) {
        result.confirm();
    }
}
