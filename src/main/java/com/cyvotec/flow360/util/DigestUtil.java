package com.cyvotec.flow360.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class DigestUtil {

	private static final char[] HEX_CHARS = {};

	/**
	 * Hashes the signing certificate of the app package.
	 * 
	 * @param context
	 *            the activity used to reach the package manager
	 * @return the hex digest, or an empty string if the package is not found
	 */
	public static String getAppSignatureHash(Activity context) {
		String signatureHash = "";
		try {
			String packageName = "com.cyvotec.flow360";
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			signatureHash = hexDigest(packageInfo.signatures[0].toByteArray());
		} catch (PackageManager.NameNotFoundException nnfe) {
			nnfe.printStackTrace();
		}
		return signatureHash;
	}

	/**
	 * Digest of the input, written as hex
	 * 
	 * @param input
	 *            input
	 * @return String
	 */
	public static final String hexDigest(String input) {

		try {
			byte[] strTemp = input.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("");
			mdTemp.update(strTemp);

			byte data[] = mdTemp.digest();
			int len = data.length;
			char buf[] = new char[len * 2];
			for (int i = 0, j = 0; i < len; i++) {
				buf[j++] = HEX_CHARS[data[i] >>> 4 & 0xf];
				buf[j++] = HEX_CHARS[data[i] & 0xf];
			}

			return new String(buf);

		} catch (Exception ex) {
			return null;
		}

	}

	/**
	 * Digest of the input, written as hex
	 * 
	 * @param input
	 *            input
	 * @return String
	 */
	public static final String hexDigest(byte[] input) {

		try {
			MessageDigest mdTemp = MessageDigest.getInstance("");
			mdTemp.update(input);

			byte data[] = mdTemp.digest();
			int len = data.length;
			char buf[] = new char[len * 2];
			for (int i = 0, j = 0; i < len; i++) {
				buf[j++] = HEX_CHARS[data[i] >>> 4 & 0xf];
				buf[j++] = HEX_CHARS[data[i] & 0xf];
			}

			return new String(buf);

		} catch (Exception ex) {
			return null;
		}

	}

}
