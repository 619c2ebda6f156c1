package com.cyvotec.flow360.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** 注册、登录、交易密码和购买金额所依赖的规则 */
public class InputValidatorTest {

	@Test
	public void phoneIsElevenDigitsStartingWithOne() {
		assertTrue(InputValidator.isValidPhoneNumber("13800138000"));
		assertTrue(InputValidator.isValidMobile("17012345678"));
		assertFalse(InputValidator.isValidPhoneNumber("1380013800"));
		assertFalse(InputValidator.isValidPhoneNumber("23800138000"));
		assertFalse(InputValidator.isValidMobile("138 0013 8000"));
		assertFalse(InputValidator.isValidMobile(null));
	}

	@Test
	public void codesAndPasswordsAreSixDigits() {
		assertTrue(InputValidator.isValidVerifyCode("012345"));
		assertFalse(InputValidator.isValidVerifyCode("12345"));
		assertTrue(InputValidator.isSixDigits("654321"));
		assertFalse(InputValidator.isValidPassword("abcdef"));
		assertFalse(InputValidator.isValidDealPassword("1234567"));
		assertTrue(InputValidator.isValidDealPassword("888888"));
	}

	@Test
	public void pricesAreExactDecimals() {
		assertEquals(29.7, PriceUtil.multiply(9.9, 3), 0);
		// 八折的优惠额：50 * (1 - 0.8) = 10，折后 40
		double off = PriceUtil.multiply(50.0, PriceUtil.add(1, -0.8));
		assertEquals(10.0, off, 0);
		assertEquals(40.0, PriceUtil.subtract(50.0, off), 0);
		assertEquals(0.2, PriceUtil.subtract(0.3, 0.1), 0);
	}
}
