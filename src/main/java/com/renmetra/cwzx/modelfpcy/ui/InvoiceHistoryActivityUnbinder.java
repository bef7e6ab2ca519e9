/*
 * Looks up the history screen's title, count, list and state views in source by id and stores them
 * on the activity's fields; unbind clears them again. All lookups are required, so the constructor
 * throws if the layout lacks any of the ids or a view has another class.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

/**
 * Binds the views and clicks of InvoiceHistoryActivity, as ButterKnife 8.2.1 generates it.
 */
public class InvoiceHistoryActivityUnbinder<T extends InvoiceHistoryActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind throws IllegalStateException.
   */
  protected T target;

  public InvoiceHistoryActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleRight = finder.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.tvSucnum = finder.findRequiredViewAsType(source, R.id.tv_sucnum, "field 'tvSucnum'", TextView.class);
    target.llCountContainer = finder.findRequiredViewAsType(source, R.id.ll_count_container, "field 'llCountContainer'", LinearLayout.class);
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.commonLayout = finder.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
    // No clicks are wired here, so unbind has no listeners to remove.
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRight = null;
    target.tvSucnum = null;
    target.llCountContainer = null;
    target.mXRecyclerView = null;
    target.titleTextView = null;
    target.commonLayout = null;
    target.state = null;

    // Clearing target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
