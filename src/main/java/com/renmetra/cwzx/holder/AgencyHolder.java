/*
 * Binds one agency row, held as a string map, into the item_agency layout: name, address, distance
 * and phone. It shows a checked or unchecked icon from the "ischeck" value. Tapping the icon flips
 * that flag on the activity's own list entry and asks the activity to redraw, so the new icon
 * comes from the next fillView. fillView uses the views that initView looks up, so initView has to
 * run first.
 */
package com.renmetra.cwzx.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.ui.Facilitating_Agency_Activity;
import com.renmetra.cwzx.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 代理机构的holder
 * 
 */
public class AgencyHolder extends BaseHolder<Map<String, String>> {

	private TextView agency_corpname;
	private TextView agency_position;
	private ImageView agency_checkbtn;
	/**
	 * Set from getPosition on each fillView. The click listener reads this field, so a reused
	 * holder always toggles the row it was filled with most recently.
	 */
	private int position;
	private TextView agency_distance;
	private TextView agency_tel;
	Facilitating_Agency_Activity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	public AgencyHolder(Facilitating_Agency_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void fillView() {
		position = getPosition();
		@SuppressWarnings("unchecked")
		HashMap<String, String> data = (HashMap<String, String>) getData();

		agency_corpname.setText(data.get("orgname"));
		agency_position.setText(data.get("orgaddr"));

		agency_distance.setText(data.get("distance"));
		agency_tel.setText(data.get("phone"));

		// 0代表被选中，显示勾选状态
		if ("0".equals(data.get("ischeck"))) {
			// Only the exact string "0" reaches this branch. "1", any other value or a missing key
			// shows the unchecked icon.
			agency_checkbtn.setImageResource(R.drawable.agency_checked);
		} else {
			agency_checkbtn.setImageResource(R.drawable.agency_unchecked);
		}

		// 勾选按钮的点击监听
		agency_checkbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toggle writes to the entry at this index in activity.getList(), not to the
				// local data map. The redraw then rebuilds the rows from that list.
				@SuppressWarnings("unchecked")
				Map<String, String> map_clickItem = (Map<String, String>) activity.getList().get(
						position);
				// "0" becomes "1", and anything else becomes "0". A row with no "ischeck" key,
				// where the value is null, is therefore checked on its first tap.
				String ischeck = map_clickItem.get("ischeck");
				if ("0".equals(ischeck)) {
					map_clickItem.put("ischeck", "1");
				} else {
					map_clickItem.put("ischeck", "0");
				}
				activity.reflashView();
			}
		});
	}

	@Override
	public View initView() {
		View view = Utils.inflate(R.layout.item_agency);

		agency_corpname = (TextView) view.findViewById(R.id.agency_corpname);
		agency_position = (TextView) view.findViewById(R.id.agency_position);
		agency_checkbtn = (ImageView) view.findViewById(R.id.agency_checkbtn);
		agency_distance = (TextView) view.findViewById(R.id.agency_distance);
		agency_tel = (TextView) view.findViewById(R.id.agency_tel);

		return view;
	}

}
