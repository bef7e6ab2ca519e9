/*
 * Assigns WagesListActivity's title, wagesLayout and pull-refresh list through required view
 * lookups, so each id must exist in the layout. No listeners are set, so unbind only clears the
 * three fields and the target. A second unbind throws IllegalStateException.
 */
package com.renmetra.cwzx.activity.index.wages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.PullRefreshListView;

/**
 * Binds the views and clicks of WagesListActivity, as ButterKnife 8.2.1 generates it.
 */
public class WagesListBinding<T extends WagesListActivity> implements Unbinder {
  protected T target;

  public WagesListBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.tax_title, "field 'titleTv'", TextView.class);
    target.wagesLayout = finder.findRequiredViewAsType(source, R.id.wagesLayout, "field 'wagesLayout'", LinearLayout.class);
    // The view with the pullRefreshListView id must be a PullRefreshListView, or the typed lookup
    // fails.
    target.mPullRefreshListView = finder.findRequiredViewAsType(source, R.id.pullRefreshListView, "field 'mPullRefreshListView'", PullRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.wagesLayout = null;
    target.mPullRefreshListView = null;

    this.target = null;
  }
}
