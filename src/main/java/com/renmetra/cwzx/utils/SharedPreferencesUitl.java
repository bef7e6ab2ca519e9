/*
 * Keeps one static handle to the private "config" preferences and offers string reads and writes
 * over it. The handle is first set when the class loads, and each accessor fetches it again only
 * if it is null. Writes use commit, which stores the value before returning.
 */
package com.renmetra.cwzx.utils;

import android.app.Activity;
import android.content.SharedPreferences;

public class SharedPreferencesUitl {
	private static SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("config", Activity.MODE_PRIVATE);

	public static void saveStringData(String key, String value) {
		if (sharedPreferences == null) {
			sharedPreferences = Utils.getContext().getSharedPreferences("config", Activity.MODE_PRIVATE);
		}
		sharedPreferences.edit().putString(key, value).commit();
	}

	public static String getStringData(String key, String defValue) {
		if (sharedPreferences == null) {
			sharedPreferences = Utils.getContext().getSharedPreferences("config", Activity.MODE_PRIVATE);
		}
		return sharedPreferences.getString(key, defValue);
	}

	public static SharedPreferences getSharedPreferences() {
		if (sharedPreferences == null) {
			sharedPreferences = Utils.getContext().getSharedPreferences("config", Activity.MODE_PRIVATE);
		}
		return sharedPreferences;
	}

}
