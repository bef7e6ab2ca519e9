/*
 * Wires six views of a ProfitReportActivity layout into the activity's fields when it is
 * constructed, and sets those fields back to null in unbind. Every lookup is required, so the
 * layout must already be in place when the constructor runs. Unbind may run only once, because it
 * leaves target null.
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
 * Binds the views and clicks of ProfitReportActivity, as ButterKnife 8.2.1 generates it.
 */
public class ProfitReportBinding<T extends ProfitReportActivity> implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  public ProfitReportBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType finds the id in source and casts it to the given class. The
    // quoted name only labels the error raised when that view is missing or has another type.
    target.rlTime = finder.findRequiredViewAsType(source, R.id.rl_report_time, "field 'rlTime'", RelativeLayout.class);
    target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.tvReportName = finder.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.elvProfitReport = finder.findRequiredViewAsType(source, R.id.elv_profit_report, "field 'elvProfitReport'", ExpandableListView.class);
    target.reportNodataLayout = finder.findRequiredViewAsType(source, R.id.report_nodataLayout, "field 'reportNodataLayout'", RelativeLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTime = null;
    target.tvReportTime = null;
    target.tvReportName = null;
    target.elvProfitReport = null;
    target.reportNodataLayout = null;
    target.titleTv = null;

    this.target = null;
  }
}
