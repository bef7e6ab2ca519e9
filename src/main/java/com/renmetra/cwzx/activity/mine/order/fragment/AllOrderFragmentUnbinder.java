/*
 * Binds the XRecyclerView and LoadingLayout of AllOrderFragment from the source and nulls them on
 * unbind. Both lookups are required and typed, so the fragment's layout must hold recycler_view
 * and loading with exactly those classes.
 */
package com.renmetra.cwzx.activity.mine.order.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.LoadingLayout;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

/**
 * Binds the views and clicks of AllOrderFragment, as ButterKnife 8.2.1 generates it.
 */
public class AllOrderFragmentUnbinder<T extends AllOrderFragment> implements Unbinder {
  protected T target;

  public AllOrderFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLoading = null;

    // After this the binding is spent; a further unbind throws IllegalStateException.
    this.target = null;
  }
}
