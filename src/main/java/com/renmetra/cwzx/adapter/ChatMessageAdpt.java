/*
 * Chat list adapter that shows each messageBean as a received or a sent row, chosen by its message
 * type, from the same list it hands to ArrayAdapter. Reporting two view types lets ListView keep
 * received and sent layouts in separate recycle pools, so a holder found on convertView always
 * matches the row's layout.
 */
package com.renmetra.cwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.bean.messageBean;

import java.util.ArrayList;

public class ChatMessageAdpt extends ArrayAdapter<messageBean> {

	private LayoutInflater ift = null;
	private ArrayList<messageBean> listData = new ArrayList<messageBean>();

	public ChatMessageAdpt(Context context, int resource,
			ArrayList<messageBean> ListData) {
		super(context, resource, ListData);
		ift = LayoutInflater.from(context);
		listData = ListData;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return, which is 0 and 1.
		return 2;
	}

	// 定义 ListView要显示的item项的类型
	@Override
	public int getItemViewType(int position) {
		messageBean entity = listData.get(position);
		int msgtype = entity.getMessagetype();
		// Type 0 means a received message; any other value, for example 1 or 5, maps to view type
		// 1 (sent).
		if (msgtype == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		messageBean msgi = listData.get(position);
		if (convertView == null) {
			// The layout is chosen only on inflation; reuse keeps it right because ListView passes
			// back only views of the same item type.
			if (msgi.getMessagetype() == 0) {
				convertView = ift.inflate(R.layout.row_received_message, null);
			} else {
				convertView = ift.inflate(R.layout.row_sent_message, null);
			}
			MessageHolder mh = new MessageHolder();
			mh.name = (TextView) convertView.findViewById(R.id.tv_userid);
			mh.message = (TextView) convertView
					.findViewById(R.id.tv_chatcontent);
			mh.pic = (ImageView) convertView.findViewById(R.id.iv_userhead);
			mh.time = (TextView) convertView.findViewById(R.id.timestamp);
			convertView.setTag(mh);
		}
		// Only received rows show the sender's name; both kinds show the text and the toString
		// form of the message time.
		if (msgi.getMessagetype() == 0) {
			MessageHolder mh = (MessageHolder) convertView.getTag();
			mh.name.setText(msgi.getPersonname());
			mh.message.setText(msgi.getMessagetext());
			mh.time.setText(msgi.getMessagetime().toString());
		} else {
			MessageHolder mh = (MessageHolder) convertView.getTag();
			mh.message.setText(msgi.getMessagetext());
			mh.time.setText(msgi.getMessagetime().toString());
		}

		return convertView;
	}

	class MessageHolder {

		public TextView name;

		public TextView message;

		public TextView time;

		public ImageView pic;
	}
}
