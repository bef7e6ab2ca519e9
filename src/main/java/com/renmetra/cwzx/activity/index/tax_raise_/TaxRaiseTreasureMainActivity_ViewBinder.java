/*
 * Butter Knife entry point for TaxRaiseTreasureMainActivity. bind casts the target and hands it,
 * with finder and source, to a new TaxRaiseTreasureMainBinder returned as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.tax_raise_;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaxRaiseTreasureMainActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (TaxRaiseTreasureMainActivity) target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final TaxRaiseTreasureMainActivity target, Object source) {
    return new TaxRaiseTreasureMainBinder<>(target, finder, source);
  }
}
