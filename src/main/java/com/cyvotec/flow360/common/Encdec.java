/*
 * Exposes one native string function, backed by the encdec library that is loaded when the class
 * initializes.
 */
package com.cyvotec.flow360.common;

/*
 * 加解密的类
 * */
public class Encdec {
	static {
		try {
			System.loadLibrary("encdec");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static native String getEncdec(Object c, String _in, String psk);
	
}
