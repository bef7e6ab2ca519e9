/*
 * Implements ButterKnife's ViewBinder for KpDetailActivity. bind delegates to createUnbinder,
 * which returns a new KpDetailUnbinder built from the target, finder and source.
 */
package com.renmetra.cwzx.activity.index.kptj;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpDetailActivity_ViewBinder implements ViewBinder<KpDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, KpDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, KpDetailActivity target, Object source) {
    return new KpDetailUnbinder<>(target, finder, source);
  }
}
