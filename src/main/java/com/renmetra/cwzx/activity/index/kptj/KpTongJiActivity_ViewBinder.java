/*
 * Implements ButterKnife's ViewBinder for KpTongJiActivity. bind delegates to createUnbinder,
 * which returns a new KpTongJiUnbinder built from the target, finder and source.
 */
package com.renmetra.cwzx.activity.index.kptj;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpTongJiActivity_ViewBinder implements ViewBinder<KpTongJiActivity> {
  @Override
  public Unbinder bind(Finder finder, KpTongJiActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, KpTongJiActivity target, Object source) {
    return new KpTongJiUnbinder<>(target, finder, source);
  }
}
