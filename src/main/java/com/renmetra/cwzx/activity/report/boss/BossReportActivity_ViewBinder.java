/*
 * Returns a new BossReportActivity_ViewBinding for the target, finder and source as the Unbinder
 * used by ButterKnife.
 */
package com.renmetra.cwzx.activity.report.boss;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BossReportActivity_ViewBinder implements ViewBinder<BossReportActivity> {
  @Override
  public Unbinder bind(Finder finder, BossReportActivity target, Object source) {
    return new BossReportActivity_ViewBinding<>(target, finder, source);
  }
}
