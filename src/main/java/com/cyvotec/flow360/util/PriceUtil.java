package com.cyvotec.flow360.util;

import java.math.BigDecimal;

/**
 * 金额计算用十进制，避免 9.9*3 得到 29.700000000000003 这类误差。
 */
public class PriceUtil {

	private static BigDecimal decimal(Number n) {
		return new BigDecimal(String.valueOf(n));
	}

	public static double multiply(Number a, Number b) {
		return decimal(a).multiply(decimal(b)).doubleValue();
	}

	public static double add(Number a, Number b) {
		return decimal(a).add(decimal(b)).doubleValue();
	}

	public static double subtract(double a, double b) {
		return decimal(a).subtract(decimal(b)).doubleValue();
	}
}
