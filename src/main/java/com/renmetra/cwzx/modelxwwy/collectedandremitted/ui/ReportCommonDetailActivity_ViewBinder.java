/*
 * Binds a ReportCommonDetailActivity, whose titleTextView is marked @BindView. bind passes
 * straight to createUnbinder, which creates a ReportCommonDetailActivityUnbinder holding the
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportCommonDetailActivity_ViewBinder implements ViewBinder<ReportCommonDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportCommonDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ReportCommonDetailActivity target, Object source) {
    return new ReportCommonDetailActivityUnbinder<>(target, finder, source);
  }
}
