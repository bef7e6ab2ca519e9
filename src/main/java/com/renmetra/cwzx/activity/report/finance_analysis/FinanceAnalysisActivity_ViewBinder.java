/*
 * View binder for FinanceAnalysisActivity: bind passes straight to createUnbinder, which returns a
 * FinanceAnalysisActivity_Unbinder built from the target, the finder and the source object.
 */
package com.renmetra.cwzx.activity.report.finance_analysis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceAnalysisActivity_ViewBinder implements ViewBinder<FinanceAnalysisActivity> {
  @Override
  public Unbinder bind(Finder finder, FinanceAnalysisActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      FinanceAnalysisActivity target, Object source) {
    return new FinanceAnalysisActivity_Unbinder<>(target, finder, source);
  }
}
