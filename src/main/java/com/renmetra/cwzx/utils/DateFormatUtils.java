/*
 * Shared date patterns used for formatting and parsing, from compact digit strings to
 * Chinese-labelled forms.
 */
package com.renmetra.cwzx.utils;

import java.text.SimpleDateFormat;

public class DateFormatUtils {
	/**
	 * Eight digits, year then month then day, with no separators.
	 */
	public static SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Fourteen digits: the eight-digit date followed by 24-hour hours, minutes and seconds.
	 */
	public static SimpleDateFormat format1 = new SimpleDateFormat(
			"yyyyMMddHHmmss");
	//HH:mm:ss yyyy年MM月dd日
	public static SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss yyyy年MM月dd日");
	//yyyy年MM月dd日
	public static SimpleDateFormat format3 = new SimpleDateFormat("yyyy年MM月dd日");
	//yyyy年MM月dd日 HH:mm
	public static SimpleDateFormat format4 = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
	//yyyy-MM
	public static SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM");
	//yyyy-MM-dd
	public static SimpleDateFormat format7 = new SimpleDateFormat("yyyy-MM-dd");
	//yyyy年MM月
	public static SimpleDateFormat format6 = new SimpleDateFormat("yyyy年MM月");
	//yyyy年
	public static SimpleDateFormat format8 = new SimpleDateFormat("yyyy年");
}
