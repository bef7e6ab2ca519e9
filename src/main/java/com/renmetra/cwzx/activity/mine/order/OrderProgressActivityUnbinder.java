/*
 * Binds the progress screen's title, its XRecyclerView and its LoadingLayout from the source to
 * the activity, then nulls them in unbind, which may run only once. The list and the loader are
 * project view classes, so each lookup checks for that exact type.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.LoadingLayout;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

/**
 * Binds the views and clicks of OrderProgressActivity, as ButterKnife 8.2.1 generates it.
 */
public class OrderProgressActivityUnbinder<T extends OrderProgressActivity> implements Unbinder {
  protected T target;

  public OrderProgressActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_order_progress, "field 'mRecyclerView'", XRecyclerView.class);
    // The id loading must resolve to a LoadingLayout; any other view class at that id fails the
    // typed lookup.
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mLoading = null;

    this.target = null;
  }
}
