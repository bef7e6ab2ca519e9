/*
 * Shows a raw list with one LRBHolder per row; hasMore returns false, so no further rows are
 * requested.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;

import java.util.List;

public class LRBAdapter extends MyBaseAdapter {

	public LRBAdapter(List data) {
		super(data);
	}

	@Override
	public BaseHolder getHolder() {
		return new LRBHolder();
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
