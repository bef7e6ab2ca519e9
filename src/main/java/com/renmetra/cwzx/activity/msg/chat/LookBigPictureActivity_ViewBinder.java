/*
 * Binds a LookBigPictureActivity's views through ButterKnife by returning a new
 * LookBigPictureActivityUnbinder built from the target, finder and source.
 */
package com.renmetra.cwzx.activity.msg.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookBigPictureActivity_ViewBinder
    implements ViewBinder<LookBigPictureActivity> {
  @Override
  public Unbinder bind(Finder finder, LookBigPictureActivity target, Object source) {
    return new LookBigPictureActivityUnbinder<>(target, finder, source);
  }
}
