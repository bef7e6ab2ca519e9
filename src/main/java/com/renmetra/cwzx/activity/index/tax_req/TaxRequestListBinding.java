/*
 * Assigns TaxRequestListActivity's view fields from its layout and routes clicks on the time
 * selection layout to selectYear. The constructor needs the layout to exist in source already,
 * because each required lookup fails for a missing or wrongly typed view. unbind clears every
 * field and the click listener so the views can be released, and it may be called only once.
 */
package com.renmetra.cwzx.activity.index.tax_req;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.PullRefreshListView;

/**
 * Binds the views and clicks of TaxRequestListActivity, as ButterKnife 8.2.1 generates it.
 */
public class TaxRequestListBinding<T extends TaxRequestListActivity> implements Unbinder {
  protected T target;

  /**
   * This field exists only so that unbind can remove the click listener set in the constructor.
   */
  private View viewtime_selectLayout;

  public TaxRequestListBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.timeTv = finder.findRequiredViewAsType(source, R.id.time_selectBtn, "field 'timeTv'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.tax_title, "field 'titleTv'", TextView.class);
    target.taxLayout = finder.findRequiredViewAsType(source, R.id.taxLayout, "field 'taxLayout'", LinearLayout.class);
    target.mPullRefreshListView = finder.findRequiredViewAsType(source, R.id.pullRefreshListView, "field 'mPullRefreshListView'", PullRefreshListView.class);
    view = finder.findRequiredView(source, R.id.time_selectLayout, "method 'selectYear'");
    viewtime_selectLayout = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so
    // selectYear is not started several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYear();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.titleTv = null;
    target.taxLayout = null;
    target.mPullRefreshListView = null;

    viewtime_selectLayout.setOnClickListener(null);
    viewtime_selectLayout = null;

    this.target = null;
  }
}
