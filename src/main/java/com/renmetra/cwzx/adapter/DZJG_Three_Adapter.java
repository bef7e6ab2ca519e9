/*
 * Lists organizations from string maps with name, phone, address, distance and a check mark taken
 * from the isCheck key, and starts a call through the given context when the phone number is
 * tapped. Nothing here changes isCheck, so the check state shown is whatever the list holds when
 * getView runs.
 */
package com.renmetra.cwzx.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.utils.Utils;

import java.util.List;
import java.util.Map;

public class DZJG_Three_Adapter extends BaseAdapter {

	private List<Map<String, String>> lists;
	private Context context;

	public DZJG_Three_Adapter(List<Map<String, String>> lists, Context context) {
		this.lists = lists;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A local holder per call keeps each row's views separate, unlike a holder shared in a
		// field.
		ViewHolder2 vh = null;
		if (convertView == null) {
			vh = new ViewHolder2();
			convertView = Utils.inflate(R.layout.item_dzjg_three);
			vh.tv_corpname = (TextView) convertView
					.findViewById(R.id.item_dzjg_three_tv_corpname);
			vh.tv_phone = (TextView) convertView
					.findViewById(R.id.item_dzjg_three_tv_phone);
			vh.tv_addr = (TextView) convertView
					.findViewById(R.id.item_dzjg_three_tv_addr);
			vh.tv_distance = (TextView) convertView
					.findViewById(R.id.item_dzjg_three_tv_distance);
			vh.item_dzjg_three_img_check = (ImageView) convertView
					.findViewById(R.id.item_dzjg_three_img_check);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder2) convertView.getTag();
		}

		// Declared final so the phone listener can read this row's map when it is clicked.
		final Map<String, String> map = lists.get(position);
		vh.tv_corpname.setText(map.get("orgname"));
		vh.tv_phone.setText("  " + map.get("tel"));
		vh.tv_addr.setText(map.get("orgaddr"));
		vh.tv_distance.setText("  " + map.get("distance") + "KM");

		// Only the exact string "1" shows the check; null or any other value shows nocheck.
		if ("1".equals(map.get("isCheck"))) {
			vh.item_dzjg_three_img_check
					.setImageResource(R.drawable.check);
		} else {
			vh.item_dzjg_three_img_check
					.setImageResource(R.drawable.nocheck);
		}
		vh.tv_phone.setOnClickListener(new View.OnClickListener() {
			private Intent intent;

			@Override
			public void onClick(View v) {
				// ACTION_CALL starts the call immediately and needs the CALL_PHONE permission.
				intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ map.get("tel")));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

}
