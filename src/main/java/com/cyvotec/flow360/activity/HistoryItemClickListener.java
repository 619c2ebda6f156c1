/*
 * Item-click handler for the phone-history list: it copies the token of the clicked PushToken
 * entry into the phone field and then closes the popup.
 */
package com.cyvotec.flow360.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cyvotec.flow360.model.PushToken;

class HistoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LoginActivity activity2;

  HistoryItemClickListener(LoginActivity activity2)
  {
    this.activity2 = activity2;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View v, int paramInt, long paramLong)
  {
    // The clicked position indexes phoneHistory directly, so the list shown must be in the same
    // order as phoneHistory.
    this.activity2.phoneEditText.setText(((PushToken)this.activity2.phoneHistory.get(paramInt)).getToken());
    this.activity2.operatorsPopup.dismiss();
  }
}
