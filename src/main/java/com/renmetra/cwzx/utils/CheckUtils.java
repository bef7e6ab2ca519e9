/*
 * Static regex checks on single strings; both return false for null rather than throwing.
 */
package com.renmetra.cwzx.utils;

/**
 * Input checks of the old screens: a mobile number, a password.
 */
public class CheckUtils {

	/** Eleven digits starting with 1. */
	public static boolean isPhone(String phone) {
		// matches requires the whole string to fit, so surrounding spaces or a "+" prefix fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	/** At least 8 letters or digits. */
	public static boolean isPass(String password) {
		return password != null && password.matches("[A-Za-z0-9]{8,}");
	}
}
