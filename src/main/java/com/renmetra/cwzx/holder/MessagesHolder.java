/*
 * Shows one message row. It fills the payment method from "settle", the summary from "zy" and the
 * upload time, and passes the "badImagePaths" value to setImageToView for the type picture. Views
 * are found in initView, and fillView writes into them, so initView must run first.
 */
package com.renmetra.cwzx.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.utils.Utils;

import java.util.HashMap;

public class MessagesHolder extends BaseHolder<HashMap<String, String>> {

	private ImageView item_messages_pic;
	private TextView item_messages_paymethod;
	private TextView item_messages_zy;
	private TextView item_messages_date;
	private TextView item_messages_cc;

	/**
	 * Holds the row most recently passed to fillView and is replaced on every bind.
	 */
	private HashMap<String, String> data;

	@Override
	public void fillView() {
		data = (HashMap<String, String>) getData();

		item_messages_paymethod.setText(data.get("settle"));
		item_messages_zy.setText(data.get("zy"));
		item_messages_date.setText(data.get("uploadtime"));
		// Null when the map has no "badImagePaths" key. It is passed on to setImageToView
		// unchanged.
		String imagePaths = data.get("badImagePaths");
		setImageToView(item_messages_pic, imagePaths);
	}

	private void setImageToView(ImageView imageView, String imagePaths) {
	}

	@Override
	public View initView() {
		View view = Utils.inflate(R.layout.item_messages);
		item_messages_pic = (ImageView) view.findViewById(R.id.item_messages_pic);// 类型图片
		item_messages_paymethod = (TextView) view.findViewById(R.id.item_messages_paymethod);// 支付方式
		item_messages_zy = (TextView) view.findViewById(R.id.item_messages_zy);// 摘要
		item_messages_date = (TextView) view.findViewById(R.id.item_messages_date);// 日期
		item_messages_cc = (TextView) view.findViewById(R.id.item_messages_cc);

		return view;
	}

}
