/*
 * Finds the title, the order list and the refresh layout of the order list screen and stores them
 * in the activity; unbind nulls them again and drops the target. No click listeners are set, so
 * unbind only has fields to clear.
 */
package com.renmetra.cwzx.publicmodel.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and clicks of MyOrderActivity, as ButterKnife 8.2.1 generates it.
 */
public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  public MyOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.listOrder = finder.findRequiredViewAsType(source, R.id.list_order, "field 'listOrder'", ListView.class);
    target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.listOrder = null;
    target.smartrefresh = null;

    this.target = null;
  }
}
