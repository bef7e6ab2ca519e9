/*
 * Lists person maps through PersonManagePtHolder, handing each holder the
 * Persons_Manage_pt_Acitivity and the same list the adapter displays. hasMore returns false, so no
 * further rows are requested.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.holder.PersonManagePtHolder;
import com.renmetra.cwzx.ui.Persons_Manage_pt_Acitivity;

import java.util.HashMap;
import java.util.List;

public class PersonManagePtAdapter extends
		MyBaseAdapter<HashMap<String, String>> {

	public Persons_Manage_pt_Acitivity activity;

	public PersonManagePtAdapter(Persons_Manage_pt_Acitivity activity,
			List<HashMap<String, String>> data) {
		super(data);
		this.activity = activity;
	}

	@Override
	public PersonManagePtHolder getHolder() {
		return new PersonManagePtHolder(activity, list);
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public List<HashMap<String, String>> onLoadMore() {
		return null;
	}

}
