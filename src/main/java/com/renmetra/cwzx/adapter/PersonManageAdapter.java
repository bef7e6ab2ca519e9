/*
 * Lists person maps through PersonManageHolder, passing every holder the activity, the adapter's
 * data list and a single shared set of opened SwipeLayouts. closeAll goes through that set to
 * close every row it holds at once. hasMore returns false.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.customcontrol.SwipeLayout;
import com.renmetra.cwzx.holder.PersonManageHolder;
import com.renmetra.cwzx.ui.Persons_Manage_Acitivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PersonManageAdapter extends
		MyBaseAdapter<HashMap<String, String>> {

	public Persons_Manage_Acitivity activity;
	/**
	 * One set shared by every holder this adapter creates; closeAll closes each layout in it and
	 * then empties it.
	 */
	public Set<SwipeLayout> openedItems;

	public PersonManageAdapter(Persons_Manage_Acitivity activity,
			List<HashMap<String, String>> data) {
		super(data);
		this.activity = activity;
		openedItems = new HashSet<SwipeLayout>();
	}

	@Override
	public PersonManageHolder getHolder() {
		return new PersonManageHolder(activity, list, openedItems);
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public List<HashMap<String, String>> onLoadMore() {
		return null;
	}

	public void closeAll() {
		Iterator<SwipeLayout> iterator = openedItems.iterator();
		while (iterator.hasNext()) {
			SwipeLayout next = iterator.next();
			next.close();
		}
		// The set is cleared after the loop so it is not changed while it is being iterated.
		openedItems.clear();
	}
}
