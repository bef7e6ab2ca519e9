/*
 * Daily report row. It fills the date and six labelled figures from the row map: uploaded
 * documents, cash and bank totals, voucher count, and the closing cash and bank balances. initView
 * looks up the seven text views, and fillView only sets their text, so initView must run first.
 */
package com.renmetra.cwzx.holder;

import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.utils.Utils;

import java.util.Map;

/**
 * 日报holder
 * 
 */
public class RBHolder extends BaseHolder<Map<String, String>> {

	private TextView rb_time;            // 日期
	private TextView rb_scdj;            // 上传单据
	private TextView rb_xj;              // 现金
	private TextView rb_yh;              // 银行
	private TextView rb_kjpz;            // 会计凭证
	private TextView rb_jzye1;           // 结账余额(现金)
	private TextView rb_jzye2;           // 结账余额(银行)
	
	@Override
	public void fillView() {
		// Each label is joined with the raw map value. For example, "djsl" = "5" shows "上传单据：5". A
		// missing key makes the concatenation append the text "null".
		Map<String, String> data = (Map<String, String>) getData();
		rb_time.setText(data.get("date"));    // 日期
		rb_scdj.setText("上传单据："+data.get("djsl"));        // 上传单据数量
		rb_xj.setText("现金："+data.get("xjhz"));     // 现金汇总
		rb_yh.setText("银行："+data.get("yhhz"));     // 银行汇总
		rb_kjpz.setText("会计凭证："+data.get("pzsl"));   // 会计凭证
		rb_jzye1.setText("今日余额："+data.get("xjye"));   // 结账余额(现金)
		rb_jzye2.setText("今日余额："+data.get("yhye"));   // 结账余额(银行)
	}

	@Override
	public View initView() {

		// item_rb has to contain all seven ids below. Each lookup result is stored without a
		// check.
		View view = Utils.inflate(R.layout.item_rb);

		rb_time = (TextView) view.findViewById(R.id.rb_time);
		rb_scdj = (TextView) view.findViewById(R.id.rb_scdj);
		rb_xj = (TextView) view.findViewById(R.id.rb_xj);
		rb_yh = (TextView) view.findViewById(R.id.rb_yh);
		rb_kjpz = (TextView) view.findViewById(R.id.rb_kjpz);
		rb_jzye1 = (TextView) view.findViewById(R.id.rb_jzye1);
		rb_jzye2 = (TextView) view.findViewById(R.id.rb_jzye2);
		return view;
	}
}
