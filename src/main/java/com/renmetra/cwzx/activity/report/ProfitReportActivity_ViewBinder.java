/*
 * ButterKnife view binder: bind wraps the target, finder and source in a new ProfitReportBinding
 * and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfitReportActivity_ViewBinder implements ViewBinder<ProfitReportActivity> {
  @Override
  public Unbinder bind(Finder finder, ProfitReportActivity target, Object source) {
    return new ProfitReportBinding<>(target, finder, source);
  }


}
