/*
 * Holds constants shared across the app: distinct int codes 100 to 117 with 110 skipped, server
 * address pieces, storage paths and number formats. APP_ROOT and PHTOT_ROOT are computed once,
 * when the class loads, from the external storage directory, and the photo cache sits inside the
 * app root. df pads to four digits and df1 to three, so 7 formats as "0007" and "007".
 */
package com.renmetra.cwzx.utils;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

public class DZFApi {
	public final static int DZFLOGIN = 100;
	public final static int CAMERACODE = 101;
	public static final int ALBUM = 102;
	public static final int CAMERA_OK = 103;
	public static final int GETPICTURE = 104;
	public static final int PICTURES_FOR = 105;
	public static final int PICTURES_OK = 106;
	public static final int EDIT_BLOW_UP_FOR = 107;
	public static final int UPLOAD_BLOW_UP_FOR = 108;
	public static final int BLOW_UP_OK = 109;
	public static final int RESULTDATA = 111;
	public static final int ZIPPATH = 112;
	public static final int HADLERTPJZ = 113;
	public static final int SCZZJM = 114;
	public static final int SCWJJD = 115;
	public static final int WSGRZLSC = 116;
	public static final int SCLSJL = 117;

	/**
	 * Version, IP and PORT are mutable statics, so any code may change them at runtime.
	 */
	public static String Version = "?versionno=252" ;

	// 服务器地址
	public static String IP = "https://dc.example";

	public static String PORT = "/app/" ;
	// 应用的根目录
	public static final String APP_ROOT = Environment
			.getExternalStorageDirectory().getAbsolutePath()+File.separator+"dzf";
	//图片缓存的根目录
	public static final String PHTOT_ROOT = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + "dzf" + File.separator + "phtotcache";

	//4位数字格式
	public static DecimalFormat df = new DecimalFormat("0000");
	//3位数字格式
	public static DecimalFormat df1 = new DecimalFormat("000");
}
