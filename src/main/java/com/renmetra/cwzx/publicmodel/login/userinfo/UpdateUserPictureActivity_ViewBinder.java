/*
 * Hands view binding for an UpdateUserPictureActivity to an UpdateUserPictureUnbinder built from
 * the target, finder and source; the returned Unbinder releases those bindings.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateUserPictureActivity_ViewBinder implements ViewBinder<UpdateUserPictureActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateUserPictureActivity target, Object source) {
    return new UpdateUserPictureUnbinder<>(target, finder, source);
  }
}
