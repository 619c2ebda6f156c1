/*
 * WebChromeClient for the AboutRedBage page that replaces JavaScript alert() with a native dialog
 * showing the alert message; the dialog cannot be cancelled, and its OK button hands the JsResult
 * to JsConfirmListener.
 */
package com.cyvotec.flow360.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertClient extends WebChromeClient
{
  final AboutRedBage page;

  JsAlertClient(AboutRedBage page)
  {
    this.page = page;
  }

  @Override
  public boolean onJsAlert(WebView view, String paramString1, String paramString2, JsResult result)
  {
    new AlertDialog.Builder(this.page).setTitle("温馨提示：").setMessage(paramString2).setPositiveButton(android.R.string.ok, new JsConfirmListener(this, result)).setCancelable(false).create().show();
    // Returning true tells WebView the alert is handled here, so the page waits until the JsResult
    // is completed.
    return true;
  }
}
