/*
 * Lays the adapter's cells out as a paged grid of 4 columns by 2 rows. Pages sit side by side
 * horizontally and are shown by scrolling the view by whole widths. setAdapter registers a data
 * observer, so any change rebuilds all child views and wires each cell's click and long click to
 * the item listeners with its position. onMeasure makes each cell a square a quarter of the width
 * wide, and onLayout places cell i on page i/8. currentItem is shared by setCurrentItem and
 * onLayout, so the shown page survives a relayout.
 */
package com.renmetra.cwzx.ui.upload;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The picture grid of the upload screens: the adapter's cells in pages of 4 columns and 2 rows,
 * side by side; {@link #setCurrentItem(int)} shows a page. A tap on a cell goes to the item click
 * listener, a long press to the item long-click listener.
 */
public class DraggableGridViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	/** Told when a cell was dragged from one index to another. */
	public interface OnRearrangeListener {
		void onRearrange(int oldIndex, int newIndex);
	}

	private static final int COLUMNS = 4;
	private static final int ROWS = 2;

	private ListAdapter adapter;
	private int currentItem;
	private OnPageChangeListener onPageChangeListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	private AdapterView.OnItemLongClickListener onItemLongClickListener;
	private OnRearrangeListener onRearrangeListener;

	/**
	 * Both a change and an invalidation rebuild every cell and discard the old views.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public DraggableGridViewPager(Context context) {
		super(context);
	}

	public DraggableGridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DraggableGridViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(ListAdapter adapter) {
		// Detaches from the old adapter so its changes no longer rebuild this grid.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		rebuild();
	}

	private void rebuild() {
		// Cells are never recycled: getView always receives null as the view to reuse.
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// Copied into a final variable so each cell's listeners keep their own position.
			final int position = i;
			final View cell = adapter.getView(i, null, this);
			cell.setOnClickListener(v -> {
				if (onItemClickListener != null) {
					// The parent argument is null, so item listeners cannot rely on it.
					onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
				}
			});
			// Returns false when no listener is set, so an unhandled long press is not consumed.
			cell.setOnLongClickListener(v -> onItemLongClickListener != null
					&& onItemLongClickListener.onItemLongClick(null, v, position, adapter.getItemId(position)));
			addView(cell);
		}
		// Clamps the current page to the new page count, for example after cells are removed.
		setCurrentItem(currentItem);
	}

	private int getPageCount() {
		// Rounds up: 9 cells give (9+7)/8 = 2 pages, and 0 cells give 0 pages.
		return (getChildCount() + COLUMNS * ROWS - 1) / (COLUMNS * ROWS);
	}

	public void setCurrentItem(int page) {
		// Clamped to 0 through pageCount-1, or to 0 when there are no pages. With 2 pages,
		// setCurrentItem(5) becomes 1.
		page = Math.max(0, Math.min(page, Math.max(0, getPageCount() - 1)));
		// Asking for the page already shown does nothing: no scroll and no listener call.
		if (page != currentItem) {
			currentItem = page;
			// Before the first layout the width is 0, so onLayout repeats the scroll with the real
			// width.
			scrollTo(page * getWidth(), 0);
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(page);
			}
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.onPageChangeListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		this.onItemLongClickListener = listener;
	}

	public void setOnRearrangeListener(OnRearrangeListener listener) {
		this.onRearrangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Cells are square: a width of 400 gives 100-pixel cells and a requested height of two
		// cells, 200.
		int cell = width / COLUMNS;
		int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childSpec, childSpec);
		}
		// resolveSize lets an exact or smaller at-most height from the parent win over the two-row
		// height.
		setMeasuredDimension(width, resolveSize(cell * ROWS, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int cell = width / COLUMNS;
		for (int i = 0; i < getChildCount(); i++) {
			// Example: cell 10 is on page 1 at index 2, so it sits in column 2, row 0, with left =
			// width + 2 * cell.
			int page = i / (COLUMNS * ROWS);
			int index = i % (COLUMNS * ROWS);
			int left = page * width + (index % COLUMNS) * cell;
			int top = (index / COLUMNS) * cell;
			getChildAt(i).layout(left, top, left + cell, top + cell);
		}
		// Keeps the shown page aligned after a size change.
		scrollTo(currentItem * width, 0);
	}
}
