/*
 * Butter Knife binder for FaceReverseQRCodeActivity: bind delegates to createBinder, which returns
 * a new FaceReverseQRCodeActivityBinder as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaceReverseQRCodeActivity_ViewBinder implements ViewBinder<FaceReverseQRCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, FaceReverseQRCodeActivity target, Object source) {
    return createBinder(finder, target, source);
  }

  /**
   * Takes the arguments as (finder, target, source) and passes them on as (target, finder,
   * source).
   */
  public Unbinder createBinder(Finder finder, FaceReverseQRCodeActivity target,
      Object source) {
    return new FaceReverseQRCodeActivityBinder<>(target, finder, source);
  }
}
