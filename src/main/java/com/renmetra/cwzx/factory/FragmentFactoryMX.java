/*
 * Hands out four detail fragments for positions 0 to 3 and keeps a period label per position that
 * createFragment shows in the text view. Fragments are cached in a static map shared by every
 * instance, while the text view belongs to each instance. setTimePra replaces one label and passes
 * begin and end to the fragment, so that fragment must have been created through getFragmentByid
 * first.
 */
package com.renmetra.cwzx.factory;

import android.widget.TextView;

import com.renmetra.cwzx.base.BaseFactory;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.fragment.AssetsFragment;
import com.renmetra.cwzx.fragment.LiabilitiesFragment;
import com.renmetra.cwzx.fragment.LossAndProfitFragment;
import com.renmetra.cwzx.fragment.RightsFragment;
import com.renmetra.cwzx.utils.DateFormatUtils;

import java.util.Date;
import java.util.HashMap;

public class FragmentFactoryMX extends BaseFactory {
	private TextView timetextview;
	public static HashMap<Integer, BaseFragment> fragmentMap = new HashMap<Integer, BaseFragment>();
	private String[] timepra = new String[4];

	public FragmentFactoryMX(TextView timetextview1) {
		Date date = new Date();
		String time1 = DateFormatUtils.format6.format(date);
		// Takes the formatted date from index 5 onward; this throws if the formatted text has
		// fewer than five characters.
		String time2 = time1.substring(5);
		// All four positions start with the same label: the full formatted date, a hyphen, then
		// its tail from index 5.
		timepra[0] = time1 + "-" + time2;
		timepra[1] = time1 + "-" + time2;
		timepra[2] = time1 + "-" + time2;
		timepra[3] = time1 + "-" + time2;

		timetextview = timetextview1;

	}

	@Override
	public BaseFragment createFragment(int position) {
		// A position above 3 throws on this array access.
		if (timepra[position] != null) {
			timetextview.setText(timepra[position]);
		}
		return getFragmentByid(position);
	}

	public void setTimePra(int position, String begin, String end,
			String textview) {
		timepra[position] = textview;
		// get yields null until getFragmentByid has created this position, and the call would then
		// throw NullPointerException.
		fragmentMap.get(position).setStart(begin);
		fragmentMap.get(position).setEnd(end);
	}

	/**
	 * position contains : 0,1,2,3.
	 */
	@Override
	public BaseFragment getFragmentByid(int position) {
		BaseFragment fragment = fragmentMap.get(position);
		if (fragment == null) {
			switch (position) {
			case 0:
				fragment = new AssetsFragment();
				break;
			case 1:
				fragment = new LiabilitiesFragment();
				break;
			case 2:
				fragment = new RightsFragment();
				break;
			case 3:
				fragment = new LossAndProfitFragment();
				break;
			default:
				break;
			}
			// An unknown position stores and returns null, so later lookups of it keep returning
			// null.
			fragmentMap.put(position, fragment);
		}
		return fragment;
	}
}
