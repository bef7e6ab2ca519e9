/*
 * Hands out three report fragments for positions 0 to 2 and keeps a period label per position,
 * which createFragment writes into the text view before returning the fragment. Fragments live in
 * a static map, so every factory instance reuses the same fragment objects. setTimePra changes a
 * label and the fragment's range, and works only after getFragmentByid has created that position's
 * fragment.
 */
package com.renmetra.cwzx.factory;

import android.widget.TextView;

import com.renmetra.cwzx.base.BaseFactory;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.fragment.NSFragment;
import com.renmetra.cwzx.fragment.RBFragment;
import com.renmetra.cwzx.fragment.YBFragment;
import com.renmetra.cwzx.utils.DateFormatUtils;

import java.util.Date;
import java.util.HashMap;

public class FragmentFactoryBoss extends BaseFactory {
	/**
	 * Static, so the most recently constructed factory decides which view every instance writes
	 * labels to.
	 */
	private static TextView timetextview;
	public static HashMap<Integer, BaseFragment> fragmentMap = new HashMap<Integer, BaseFragment>();
	private String[] timepra = new String[3];

	public FragmentFactoryBoss(TextView timetextview1) {
		Date date = new Date();
		String time = DateFormatUtils.format6.format(date);
		timepra[0] = time;
		timepra[1] = time;
		// Appends a hyphen and the formatted date from index 5 onward; a formatted string shorter
		// than five characters would throw here.
		timepra[2] = time + "-" + time.substring(5);

		timetextview = timetextview1;

	}

	@Override
	public BaseFragment createFragment(int position) {
		// A position outside 0 to 2 throws on this array access before any fragment lookup.
		if (timepra[position] != null) {
			timetextview.setText(timepra[position]);
		}
		return getFragmentByid(position);
	}

	public void setTimePra(int position, String begin, String end,
			String textview) {
		timepra[position] = textview;
		// get returns null for a position not yet created, so these calls would throw
		// NullPointerException.
		fragmentMap.get(position).setStart(begin);
		fragmentMap.get(position).setEnd(end);
	}

	/**
	 * position contains : 0,1,2.
	 */
	@Override
	public BaseFragment getFragmentByid(int position) {
		BaseFragment fragment = fragmentMap.get(position);
		if (fragment == null) {
			switch (position) {
			case 0:
				fragment = new RBFragment();
				break;
			case 1:
				fragment = new YBFragment();
				break;
			case 2:
				fragment = new NSFragment();
				break;
			default:
				break;
			}
			// An unknown position leaves fragment null, and that null is stored and returned.
			fragmentMap.put(position, fragment);
		}
		return fragment;
	}
}
