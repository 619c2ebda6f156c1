/*
 * When the search popup closes, shows the phone input again, undoing the INVISIBLE set by
 * SearchFocusListener when the popup opened.
 */
package com.cyvotec.flow360.view;

import android.view.View;
import android.widget.PopupWindow;

class SearchDismissListener implements PopupWindow.OnDismissListener {
    final MyAutoSerarcEditText editText;
    SearchDismissListener(MyAutoSerarcEditText myAutoSerarcEditText) {
        this.editText = myAutoSerarcEditText;
    }

    @Override
    public void onDismiss() {
        editText.phoneInput.setVisibility(View.VISIBLE);
    }
}
