/*
 * When the phone input gains focus, opens the search popup over locationLayout and hides the
 * original input. Typing then moves into the popup's own input, and the soft keyboard is toggled.
 * Losing focus does nothing here; SearchDismissListener restores the input when the popup closes.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchFocusListener implements View.OnFocusChangeListener {
    final MyAutoSerarcEditText editText;
    SearchFocusListener(MyAutoSerarcEditText myAutoSerarcEditText) {
        this.editText = myAutoSerarcEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && editText.compactNames.size() >= 0) {
            editText.locationLayout.requestFocus();
            editText.locationLayout.requestFocusFromTouch();
            //popUp Window相对于locationLayout布局的位置
            // 获取输入框当前的location位置
            int[] location = new int[2];
            editText.locationLayout.getLocationOnScreen(location);
            // NO_GRAVITY with the layout's screen coordinates puts the popup's top-left corner on
            // the layout's top-left corner.
            editText.popupWindow.showAtLocation(editText.locationLayout, Gravity.NO_GRAVITY,
                    location[0], location[1]);
            // INVISIBLE keeps the input's space in the layout, so nothing around it shifts.
            editText.phoneInput.setVisibility(View.INVISIBLE);
            editText.popupPhoneInput.requestFocus();
            // 给输入框弹出键盘
            InputMethodManager imm = (InputMethodManager) editText.popupPhoneInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard when hidden and hides it when shown.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
