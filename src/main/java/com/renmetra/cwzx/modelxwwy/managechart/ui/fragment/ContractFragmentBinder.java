/*
 * Fills ContractFragment's view fields from its layout: the pie chart and four contract amount
 * text views are looked up by id in the constructor, and unbind sets each back to null and forgets
 * the target. No click listeners are bound, so unbind has only fields to clear.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui.fragment;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.github.mikephil.charting.charts.PieChart;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ContractFragment, as ButterKnife 8.2.1 generates it.
 */
public class ContractFragmentBinder<T extends ContractFragment> implements Unbinder {
  protected T target;

  public ContractFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if its id is absent or the view has another type, so the layout
    // must hold all five views with these types.
    target.mChart = finder.findRequiredViewAsType(source, R.id.pie_chart, "field 'mChart'", PieChart.class);
    target.tvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_contract_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvAlready = finder.findRequiredViewAsType(source, R.id.tv_contract_already, "field 'tvAlready'", TextView.class);
    target.tvQf = finder.findRequiredViewAsType(source, R.id.tv_contract_qf, "field 'tvQf'", TextView.class);
    target.tvShould = finder.findRequiredViewAsType(source, R.id.tv_contract_should, "field 'tvShould'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.tvAllMoney = null;
    target.tvAlready = null;
    target.tvQf = null;
    target.tvShould = null;

    this.target = null;
  }
}
