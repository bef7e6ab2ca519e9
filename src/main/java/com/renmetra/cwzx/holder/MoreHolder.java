/*
 * Footer row for a paged list. An integer state picks whether the loading area or the error text
 * is shown. getRootView also calls the adapter's loadMore while the state is HAS_MORE, so
 * displaying the footer is what starts fetching the next page.
 */
package com.renmetra.cwzx.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.utils.Utils;

public class MoreHolder extends BaseHolder<Integer> {
	/**
	 * The three states compared against getData in fillView and getRootView. The Integer from
	 * getData is unboxed, so the comparison is numeric.
	 */
	public static int HAS_MORE = 1;// 有更多页面
	public static int NO_MORE = 2;// 没有更多页面
	public static int LOAD_MORE_ERROR = 3;// 加载更多时发生错误

	private LinearLayout load_more_ll;
	private TextView load_more_error_tv;
	private MyBaseAdapter myBaseAdapter;

	public MoreHolder(boolean hasMore, MyBaseAdapter myBaseAdapter) {
		// true maps to HAS_MORE (1) and false to NO_MORE (2). LOAD_MORE_ERROR can only arrive
		// through a later setData call.
		setData(hasMore ? HAS_MORE : NO_MORE, -1);
		this.myBaseAdapter = myBaseAdapter;
	}

	@Override
	public void fillView() {
		// Three separate checks. A value other than 1, 2 or 3 leaves both views as they were.
		if (getData() == HAS_MORE) {
			load_more_ll.setVisibility(View.VISIBLE);
			load_more_error_tv.setVisibility(View.GONE);
		}
		if (getData() == NO_MORE) {
			load_more_ll.setVisibility(View.GONE);
			load_more_error_tv.setVisibility(View.GONE);
		}
		if (getData() == LOAD_MORE_ERROR) {
			load_more_ll.setVisibility(View.GONE);
			load_more_error_tv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View initView() {
		View view = Utils.inflate(R.layout.layout_load_more);

		load_more_ll = (LinearLayout) view.findViewById(R.id.load_more_ll);// 加载更多区域
		load_more_error_tv = (TextView) view
				.findViewById(R.id.load_more_error_tv);// 加载更多失败
		return view;
	}

	@Override
	public View getRootView() {
		// 显示“加载更多”条目时触发下一页的加载
		if (myBaseAdapter != null) {
			// This runs on every getRootView call while the state is HAS_MORE, and loadMore runs
			// each time. With a null adapter the footer still shows but never loads.
			if (getData() == HAS_MORE) {
				myBaseAdapter.loadMore();
			}
		}

		return super.getRootView();
	}

}
