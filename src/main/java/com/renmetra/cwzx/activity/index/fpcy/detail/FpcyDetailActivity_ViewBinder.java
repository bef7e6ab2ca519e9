/*
 * Connects ButterKnife binding to FpcyDetailActivity. bind delegates to createUnbinder, which
 * builds an FpcyDetailActivityUnbinder from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.renmetra.cwzx.activity.index.fpcy.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FpcyDetailActivity_ViewBinder implements ViewBinder<FpcyDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FpcyDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FpcyDetailActivity target, Object source) {
    return new FpcyDetailActivityUnbinder<>(target, finder, source);
  }
}
