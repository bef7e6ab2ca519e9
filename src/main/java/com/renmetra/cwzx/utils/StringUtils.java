/*
 * Null, empty and whitespace-only text count as empty. Any other object is judged by its toString,
 * so an object printing "  " is empty too.
 */
package com.renmetra.cwzx.utils;

/**
 * Text checks of the old screens.
 */
public class StringUtils {
	public static final String APP_ROOT = DZFApi.APP_ROOT;

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.toString().trim().length() == 0;
	}

	public static boolean isEmpty(Object value) {
		return value == null || isEmpty(value.toString());
	}
}
