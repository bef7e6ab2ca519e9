/*
 * Butter Knife binder for FaceReverseLendResultActivity: bind forwards to createBinder, which
 * builds a FaceReverseLendResultActivityBinder and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaceReverseLendResultActivity_ViewBinder implements ViewBinder<FaceReverseLendResultActivity> {
  @Override
  public Unbinder bind(Finder finder, FaceReverseLendResultActivity target, Object source) {
    return createBinder(finder, target, source);
  }

  /**
   * The argument order changes here from (finder, target, source) to (target, finder, source).
   */
  public Unbinder createBinder(Finder finder, FaceReverseLendResultActivity target,
      Object source) {
    return new FaceReverseLendResultActivityBinder<>(target, finder, source);
  }
}
