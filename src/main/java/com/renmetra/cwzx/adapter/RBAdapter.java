/*
 * Each item is itself a list of string maps, and RBHolder binds one such list per row; because the
 * constructor takes a raw List, the element types are not checked.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.holder.RBHolder;

import java.util.List;
import java.util.Map;

public class RBAdapter extends MyBaseAdapter<List<Map<String,String>>> {

	public RBAdapter(List data) {
		super(data);
	}

	@Override
	public BaseHolder getHolder() {
		return new RBHolder();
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
