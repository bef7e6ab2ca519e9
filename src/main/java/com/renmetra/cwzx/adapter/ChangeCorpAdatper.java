/*
 * Adapts a list of string maps to the platform's checked list-item rows, reading only the cname
 * and flag keys. The list is held by reference, not copied, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.renmetra.cwzx.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's companies on the old change-company screen: the name (cname), checked for the current
 * one (flag "Y").
 */
public class ChangeCorpAdatper extends BaseAdapter {
	private final ArrayList<HashMap<String, String>> list;

	public ChangeCorpAdatper(ArrayList<HashMap<String, String>> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is, so every call rewrites both the text and the
			// checked state.
			convertView = Utils.inflate(android.R.layout.simple_list_item_checked);
		}
		CheckedTextView text = (CheckedTextView) convertView.findViewById(android.R.id.text1);
		text.setText(list.get(position).get("cname"));
		// Exact match on "Y": a missing flag, or a lowercase "y", leaves the row unchecked.
		text.setChecked("Y".equals(list.get(position).get("flag")));
		return convertView;
	}
}
