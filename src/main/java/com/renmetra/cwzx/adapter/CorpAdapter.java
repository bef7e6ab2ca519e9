/*
 * Shows the cname of each map in the platform's single-line list row; all other keys are ignored.
 */
package com.renmetra.cwzx.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * The companies of the old login's choice dialog: one row per company, showing its name (cname).
 */
public class CorpAdapter extends BaseAdapter {
	private final List<Map<String, String>> list;

	public CorpAdapter(List<Map<String, String>> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can exist before the companies arrive.
		return list == null ? 0 : list.size();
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
			// A row is inflated only when there is none to recycle; the text is set again on every
			// call.
			convertView = Utils.inflate(android.R.layout.simple_list_item_1);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).get("cname"));
		return convertView;
	}
}
