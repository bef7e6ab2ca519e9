/*
 * ButterKnife ViewBinder for ZCFZ_Activity. bind delegates to createUnbinder.
 */
package com.renmetra.cwzx.activity.report.zcfz;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZCFZ_Activity_ViewBinder implements ViewBinder<ZCFZ_Activity> {
  @Override
  public Unbinder bind(Finder finder, ZCFZ_Activity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Returns a ZcfzActivityUnbinder constructed from the target, finder and source.
   */
  public Unbinder createUnbinder(Finder finder, ZCFZ_Activity target,
      Object source) {
    return new ZcfzActivityUnbinder<>(target, finder, source);
  }
}
