/*
 * Hands view binding for an UpdateUserNameActivity to an UpdateUserNameUnbinder built from the
 * target, finder and source; the returned Unbinder releases those bindings.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateUserNameActivity_ViewBinder implements ViewBinder<UpdateUserNameActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateUserNameActivity target, Object source) {
    return new UpdateUserNameUnbinder<>(target, finder, source);
  }
}
