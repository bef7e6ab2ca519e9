/*
 * Binds EmployeeFragment's line chart: the constructor finds line_chart in the source and stores
 * it in lineChart, and unbind clears that field and the target.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.github.mikephil.charting.charts.LineChart;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of EmployeeFragment, as ButterKnife 8.2.1 generates it.
 */
public class EmployeeFragmentBinder<T extends EmployeeFragment> implements Unbinder {
  protected T target;

  public EmployeeFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.lineChart = finder.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineChart = null;

    this.target = null;
  }
}
