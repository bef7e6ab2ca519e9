/*
 * Assigns MoneyReportActivity's time row, time and name texts, expandable report list, no-data
 * layout, title and right button to its fields, and clears them in unbind. Unlike the binders
 * above that route taps, it sets no listeners, so any click handling for rlTime or rightBtn lives
 * outside this class.
 */
package com.renmetra.cwzx.activity.report;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MoneyReportActivity, as ButterKnife 8.2.1 generates it.
 */
public class MoneyReportBinding<T extends MoneyReportActivity> implements Unbinder {
  protected T target;

  public MoneyReportBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, and throws with the quoted field name if the id is missing from the
    // layout.
    target.rlTime = finder.findRequiredViewAsType(source, R.id.rl_report_time, "field 'rlTime'", RelativeLayout.class);
    target.tvMoneyReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvMoneyReportTime'", TextView.class);
    target.tvMoneyReportName = finder.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvMoneyReportName'", TextView.class);
    target.elvMoneyReport = finder.findRequiredViewAsType(source, R.id.elv_money_report, "field 'elvMoneyReport'", ExpandableListView.class);
    target.reportNodataLayout = finder.findRequiredViewAsType(source, R.id.report_nodataLayout, "field 'reportNodataLayout'", RelativeLayout.class);
    // The title is found by the id titleTv, which differs from the title ids used by the qcr
    // screens.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this every bound field is null, so the activity must not use them once unbind has run.
    target.rlTime = null;
    target.tvMoneyReportTime = null;
    target.tvMoneyReportName = null;
    target.elvMoneyReport = null;
    target.reportNodataLayout = null;
    target.titleTv = null;
    target.rightBtn = null;

    this.target = null;
  }
}
