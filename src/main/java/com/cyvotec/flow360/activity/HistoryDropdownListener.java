/*
 * Click handler that opens the phone-history popup below the activity's root layout, 2 pixels
 * down, when history exists; a null or empty history shows a no-history toast instead.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.util.ToastUtil;

class HistoryDropdownListener
  implements View.OnClickListener
{
  final LoginActivity activity;

  HistoryDropdownListener(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    if ((this.activity.phoneHistory != null) && (this.activity.phoneHistory.size() > 0)) {
      this.activity.operatorsPopup.showAsDropDown(this.activity.rootLayout, 0, 2);
    } else {
      ToastUtil.show(this.activity, "没有历史记录");
    }
  }
}
