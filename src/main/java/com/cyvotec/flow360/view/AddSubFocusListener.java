package com.cyvotec.flow360.view;

import android.text.TextUtils;
import android.view.View;

/**
 * 数量框失去焦点时为空则恢复为1（数量至少为1）。
 */
class AddSubFocusListener implements View.OnFocusChangeListener {

	final AddAndSubView view;

	AddSubFocusListener(AddAndSubView view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && TextUtils.isEmpty(view.editText.getText().toString())) {
			view.editText.setText("1");
		}
	}
}
