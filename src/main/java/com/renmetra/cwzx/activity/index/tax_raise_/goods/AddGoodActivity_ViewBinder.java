/*
 * Butter Knife entry point for AddGoodActivity. bind casts the target, throwing ClassCastException
 * for any other type, and returns a new AddGoodActivityBinder built from target, finder and
 * source.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGoodActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (AddGoodActivity) target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final AddGoodActivity target,
      Object source) {
    return new AddGoodActivityBinder<>(target, finder, source);
  }
}
