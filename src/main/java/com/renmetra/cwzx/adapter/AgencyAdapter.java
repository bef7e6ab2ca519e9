/*
 * Shows a list of string maps, one row per map, by handing row building to AgencyHolder, which
 * receives the hosting Facilitating_Agency_Activity.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.holder.AgencyHolder;
import com.renmetra.cwzx.ui.Facilitating_Agency_Activity;

import java.util.List;
import java.util.Map;

public class AgencyAdapter extends MyBaseAdapter<Map<String,String>> {

	private Facilitating_Agency_Activity activity;

	public AgencyAdapter(List<Map<String, String>> list,
			Facilitating_Agency_Activity activity) {
		super(list);
		this.activity = activity;
	}

	@Override
	public BaseHolder<Map<String, String>> getHolder() {
		return new AgencyHolder(activity);
	}

	/**
	 * Returning false signals that no further rows are to be loaded, which matches onLoadMore
	 * returning null.
	 */
	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public List<Map<String, String>> onLoadMore() {
		return null;
	}

}
