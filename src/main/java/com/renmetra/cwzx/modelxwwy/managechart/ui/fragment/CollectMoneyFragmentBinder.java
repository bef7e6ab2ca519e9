/*
 * Wires CollectMoneyFragment to its layout: the constructor looks up the scroll view, two text
 * views and the bar chart by id and writes them into the fragment's fields, and routes clicks on
 * the cl_root view to the fragment's onClick. unbind undoes this by clearing the fields, removing
 * the click listener and dropping the target, and it may run only once.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.github.mikephil.charting.charts.BarChart;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of CollectMoneyFragment, as ButterKnife 8.2.1 generates it.
 */
public class CollectMoneyFragmentBinder<T extends CollectMoneyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View viewcl_root;

  public CollectMoneyFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvChangeState = finder.findRequiredViewAsType(source, R.id.tv_change_state, "field 'tvChangeState'", TextView.class);
    target.tvOverMny = finder.findRequiredViewAsType(source, R.id.tv_over_mny, "field 'tvOverMny'", TextView.class);
    target.mChart = finder.findRequiredViewAsType(source, R.id.bar_char, "field 'mChart'", BarChart.class);
    view = finder.findRequiredView(source, R.id.cl_root, "method 'onClick'");
    viewcl_root = view;
    // The DebouncingOnClickListener drops clicks that arrive right after one another before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.tvChangeState = null;
    target.tvOverMny = null;
    target.mChart = null;

    // Removing the listener stops the root view from holding the anonymous listener, which in turn
    // holds the target.
    viewcl_root.setOnClickListener(null);
    viewcl_root = null;

    this.target = null;
  }
}
