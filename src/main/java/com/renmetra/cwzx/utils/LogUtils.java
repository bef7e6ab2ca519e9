/*
 * Writes info lines under one fixed tag; a null message logs as "null".
 */
package com.renmetra.cwzx.utils;

import android.util.Log;

/**
 * The old screens' log lines.
 */
public class LogUtils {
	private static final String TAG = "cwzx";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
