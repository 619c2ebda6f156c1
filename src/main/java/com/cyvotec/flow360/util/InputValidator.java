package com.cyvotec.flow360.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验：手机号为1开头的11位数字，验证码和密码（登录、交易）都是6位数字。
 */
public class InputValidator {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern SIX_DIGITS = Pattern.compile("^\\d{6}$");

	public static boolean isValidMobile(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	public static boolean isValidPhoneNumber(String phone) {
		return isValidMobile(phone);
	}

	public static boolean isSixDigits(String s) {
		return s != null && SIX_DIGITS.matcher(s).matches();
	}

	public static boolean isValidVerifyCode(String code) {
		return isSixDigits(code);
	}

	public static boolean isValidPassword(String password) {
		return isSixDigits(password);
	}

	public static boolean isValidDealPassword(String password) {
		return isSixDigits(password);
	}
}
