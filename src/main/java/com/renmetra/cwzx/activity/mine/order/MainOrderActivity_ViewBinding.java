/*
 * Binds MainOrderActivity's recycler view, loading layout and title into its fields and sets them
 * to null in unbind; no clicks are bound. A layout that puts another view class under one of these
 * ids fails at bind time.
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
 * Binds the views and clicks of MainOrderActivity, as ButterKnife 8.2.1 generates it.
 */
public class MainOrderActivity_ViewBinding<T extends MainOrderActivity> implements Unbinder {
  protected T target;

  public MainOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLoading = null;
    target.mTitleTextView = null;

    this.target = null;
  }
}
