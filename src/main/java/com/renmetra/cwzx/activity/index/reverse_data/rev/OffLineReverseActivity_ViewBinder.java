package com.renmetra.cwzx.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife view binder for OffLineReverseActivity. bind delegates to createBinder, which builds
 * the binder.
 */
public final class OffLineReverseActivity_ViewBinder implements ViewBinder<OffLineReverseActivity> {
  @Override
  public Unbinder bind(Finder finder, OffLineReverseActivity target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, OffLineReverseActivity target, Object source) {
    return new OffLineReverseActivityBinder<>(target, finder, source);
  }
}
