/*
 * Binds the list screen's views to BillReverseListActivity and wires the year button to
 * selectYear. unbind removes both the field references and the click listener, then drops the
 * target.
 */
package com.renmetra.cwzx.activity.index.reverse_bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.PullRefreshListView;

/**
 * Binds the views and clicks of BillReverseListActivity, as ButterKnife 8.2.1 generates it.
 */
public class BillReverseListActivity_ViewBinding<T extends BillReverseListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, which holds the activity through its captured target.
   */
  private View viewtime_selectBtn;

  public BillReverseListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // timeTv and the click handler share the id time_selectBtn: the same view is read as a
    // TextView here and as a plain View below.
    target.timeTv = finder.findRequiredViewAsType(source, R.id.time_selectBtn, "field 'timeTv'", TextView.class);
    target.pullRefreshListView = finder.findRequiredViewAsType(source, R.id.pullRefreshListView, "field 'pullRefreshListView'", PullRefreshListView.class);
    target.billReverseLayout = finder.findRequiredViewAsType(source, R.id.billReverseLayout, "field 'billReverseLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.time_selectBtn, "method 'selectYear'");
    viewtime_selectBtn = view;
    // DebouncingOnClickListener ignores a click that follows too quickly on the one before it, so
    // a fast double tap calls selectYear only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.timeTv = null;
    target.pullRefreshListView = null;
    target.billReverseLayout = null;

    // Detaching the listener before dropping the view lets the activity be released even if the
    // view outlives it.
    viewtime_selectBtn.setOnClickListener(null);
    viewtime_selectBtn = null;

    this.target = null;
  }
}
