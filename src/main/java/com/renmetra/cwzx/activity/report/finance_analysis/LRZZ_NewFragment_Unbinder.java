/*
 * Binds the time selector, company name, time row, line chart, unit label and no-data layout of a
 * LRZZ_NewFragment from its view, and nulls them in unbind. Construction fails at the first
 * missing or mistyped id. Unbind may run at most once, after which target is null.
 */
package com.renmetra.cwzx.activity.report.finance_analysis;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.github.mikephil.charting.charts.LineChart;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of LRZZ_NewFragment, as ButterKnife 8.2.1 generates it.
 */
public class LRZZ_NewFragment_Unbinder<T extends LRZZ_NewFragment> implements Unbinder {
  protected T target;

  public LRZZ_NewFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.timeSelectBtn = finder.findRequiredViewAsType(source, R.id.time_selectBtn, "field 'timeSelectBtn'", TextView.class);
    target.companyNameTv = finder.findRequiredViewAsType(source, R.id.common_companyNameTv, "field 'companyNameTv'", TextView.class);
    target.rlReportTime = finder.findRequiredViewAsType(source, R.id.rl_report_time, "field 'rlReportTime'", RelativeLayout.class);
    // The chart comes from lineChart1, and the no-data and time rows use the report_nodataLayout
    // and rl_report_time ids that ProfitReportBinding also binds.
    target.mLineChart = finder.findRequiredViewAsType(source, R.id.lineChart1, "field 'mLineChart'", LineChart.class);
    target.barchar_dw = finder.findRequiredViewAsType(source, R.id.barchar_dw, "field 'barchar_dw'", TextView.class);
    target.noDataLayout = finder.findRequiredViewAsType(source, R.id.report_nodataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeSelectBtn = null;
    target.companyNameTv = null;
    target.rlReportTime = null;
    target.mLineChart = null;
    target.barchar_dw = null;
    target.noDataLayout = null;

    this.target = null;
  }
}
