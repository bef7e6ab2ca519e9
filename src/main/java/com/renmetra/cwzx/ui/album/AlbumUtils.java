/*
 * Launches AlbumActivity for a result, passing camera visibility, the maximum selection count and
 * the selection mode as extras. A previous selection is added as "default_list" only when the
 * static mSelectPath holds at least one entry.
 */
package com.renmetra.cwzx.ui.album;

import android.app.Activity;
import android.content.Intent;

import com.renmetra.cwzx.util.album.AlbumActivity;

import java.util.ArrayList;

public class AlbumUtils {
	
	private static ArrayList<String> mSelectPath;

	public static void openAlbum(int maxNum, int selectedMode,Boolean isShowCamera, Activity activity, int requstCode) {
		Intent intent = new Intent(activity, AlbumActivity.class);
		intent.putExtra("show_camera",isShowCamera);
		intent.putExtra("max_select_count", maxNum);
		intent.putExtra("select_count_mode",selectedMode);
		if (mSelectPath != null && mSelectPath.size() > 0) {
			intent.putExtra("default_list",mSelectPath);
		}
		activity.startActivityForResult(intent, requstCode);
	}
}
