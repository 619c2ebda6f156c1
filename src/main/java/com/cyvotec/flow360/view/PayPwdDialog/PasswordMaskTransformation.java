/*
 * Shows a text field's content as one repeated mask character, while the real text stays
 * unchanged. The framework asks for a display sequence, and this returns a wrapper that keeps the
 * source's length but reports the mask character at every position.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 密码掩码的Transformation
 *
 */
public class PasswordMaskTransformation extends PasswordTransformationMethod {

	/**
	 * Must hold at least one character, because charAt reads index 0; only that first character is
	 * displayed.
	 */
	String mask;

	public PasswordMaskTransformation(String mask) {
		this.mask = mask;
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		// A new wrapper is made on each call and keeps a reference to the source, so its length
		// follows the text being edited.
		return new MaskedCharSequence(source);
	}

	private class MaskedCharSequence implements CharSequence {
		private CharSequence source;

		public MaskedCharSequence(CharSequence source) {
			this.source = source;
		}

		/***********************************************************************
		 * source CharSequence 的固定方法, 返回原始的长度
		 ************************************************************************/
		@Override
		public int length() {
			return source.length();
		}

		/***********************************************************************
		 * source CharSequence 的固定方法, 每个位置都返回掩码字符
		 ************************************************************************/
		@Override
		public char charAt(int index) {
			// The index is ignored: with mask "*", the text "abc" is displayed as "***".
			return mask.charAt(0);
		}

		/***********************************************************************
		 * source CharSequence 的固定方法 返回原始CharSequence 新的的子字符串
		 ************************************************************************/
		@Override
		public CharSequence subSequence(int start, int end) {
			return source.subSequence(start, end);
		}
	}
}
