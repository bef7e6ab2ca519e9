/*
 * Connects ButterKnife to MXActivity: bind returns a new MXActivityUnbinder built from target,
 * finder and source.
 */
package com.renmetra.cwzx.activity.report.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MXActivity_ViewBinder implements ViewBinder<MXActivity> {
  @Override
  public Unbinder bind(Finder finder, MXActivity target, Object source) {
    return new MXActivityUnbinder<>(target, finder, source);
  }
}
