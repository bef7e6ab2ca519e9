/*
 * Shows a raw list with one MessagesHolder per row, built without any activity or context; hasMore
 * returns false, so no further rows are requested.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.holder.MessagesHolder;

import java.util.List;

public class MessagesAdapter extends MyBaseAdapter {

	public MessagesAdapter(List data) {
		super(data);

	}

	@Override
	public BaseHolder getHolder() {
		return new MessagesHolder();
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public List onLoadMore() {
		return null;
	}
}
