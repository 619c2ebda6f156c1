package com.cyvotec.flow360.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 把用户 uuid 变成头像文件名（MD5 十六进制）
 */
public class PasswordEncoder {

	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return text;
		}
	}
}
