/*
 * Builds and caches the two message fragments, the upload fragment at position 0 and the history
 * fragment at position 1, in a static map shared across the app process. The data list and
 * activity passed to createFragment are used only when a position is first built; later calls
 * return the cached fragment and ignore both arguments.
 */
package com.renmetra.cwzx.factory;

import com.renmetra.cwzx.base.MsgBaseFragment;
import com.renmetra.cwzx.fragment.HistoryFragment;
import com.renmetra.cwzx.fragment.UploadMassageFragment;
import com.renmetra.cwzx.ui.UploadHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MassageFactory {
	public static Map<Integer, MsgBaseFragment> fragmentMap = new HashMap<Integer, MsgBaseFragment>();

	public void setTimePra(int position, String textview) {
		// Throws NullPointerException unless createFragment has already built this position.
		fragmentMap.get(position).setStart(textview);
	}

	/**
	 * position contains : 0,1
	 */
	public static MsgBaseFragment createFragment(int position,
			ArrayList<Map<String, String>> pdata,
			UploadHistoryActivity activity) {
		MsgBaseFragment fragment = fragmentMap.get(position);
		if (fragment == null) {
			switch (position) {
			case 0:
				fragment = new UploadMassageFragment(pdata);
				break;
			case 1:
				fragment = new HistoryFragment(activity);
				break;
			default:
				break;
			}
			// Any position other than 0 or 1 caches null.
			fragmentMap.put(position, fragment);
		}
		return fragment;
	}
}
