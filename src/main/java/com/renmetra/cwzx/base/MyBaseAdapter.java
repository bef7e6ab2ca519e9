/*
 * Serves the list rows followed by one load-more row: with 20 items getCount is 21 and position 20
 * is the more row, while a null list gives just that row. Rows are recycled through the holder
 * kept as each view's tag, and loadMore appends a fetched page on the main thread.
 */
package com.renmetra.cwzx.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renmetra.cwzx.holder.MoreHolder;
import com.renmetra.cwzx.utils.Utils;

import java.util.List;

/**
 * A list adapter of the old screens: each row is drawn by the holder that getHolder makes, and a
 * last row (MoreHolder) loads the next page through onLoadMore while hasMore says there is one.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	private static final int TYPE_MORE = 0;
	private static final int TYPE_NORMAL = 1;

	public List<T> list;
	private boolean loading;

	public MyBaseAdapter(List<T> list) {
		this.list = list;
	}

	public List<T> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list == null ? 1 : list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// A view type must stay below this count, so subclasses whose getInnerType returns further
		// kinds must raise it too.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == getCount() - 1 ? TYPE_MORE : getInnerType(position);
	}

	/** The view type of a list row; subclasses with more kinds of rows count on from TYPE_NORMAL. */
	public int getInnerType(int position) {
		return TYPE_NORMAL;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder holder;
		if (getItemViewType(position) == TYPE_MORE) {
			// A reused view is taken back through its tag, so each holder's root view must carry
			// the holder as its tag.
			holder = convertView == null ? new MoreHolder(hasMore(), this) : (BaseHolder) convertView.getTag();
		} else {
			holder = convertView == null ? getHolder() : (BaseHolder) convertView.getTag();
			holder.setData(list.get(position), position);
		}
		return holder.getRootView();
	}

	/** Loads the next page on a thread and adds it to the list on the main thread. */
	public void loadMore() {
		// Only one load runs at a time. The flag is cleared on the main thread together with the
		// append, so no second load starts before the first page is in the list. A null page
		// leaves the list as it was.
		if (loading) {
			return;
		}
		loading = true;
		new Thread(() -> {
			final List<T> more = onLoadMore();
			Utils.runInMainThread(() -> {
				loading = false;
				if (more != null) {
					list.addAll(more);
					notifyDataSetChanged();
				}
			});
		}).start();
	}

	public abstract BaseHolder getHolder();

	public abstract boolean hasMore();

	public abstract List<T> onLoadMore();
}
