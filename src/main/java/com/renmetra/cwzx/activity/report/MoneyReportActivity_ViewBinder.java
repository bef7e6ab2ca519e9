/*
 * ButterKnife view binder whose bind passes the target, finder and source to a new
 * MoneyReportBinding and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyReportActivity_ViewBinder implements ViewBinder<MoneyReportActivity> {
  @Override
  public Unbinder bind(Finder finder, MoneyReportActivity target, Object source) {
    return new MoneyReportBinding<>(target, finder, source);
  }


}
