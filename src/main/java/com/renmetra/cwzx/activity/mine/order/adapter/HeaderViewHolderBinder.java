/*
 * Binds the single name text of the order progress list's header row and clears it on unbind; a
 * second unbind throws because the stored target is already null.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OrderProgressAdapter.HeaderViewHolder, as ButterKnife 8.2.1 generates it.
 */
public class HeaderViewHolderBinder<T extends OrderProgressAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public HeaderViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // A header layout without tv_progress_name fails at this lookup.
    target.mTvProgressName = finder.findRequiredViewAsType(source, R.id.tv_progress_name, "field 'mTvProgressName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProgressName = null;

    this.target = null;
  }
}
