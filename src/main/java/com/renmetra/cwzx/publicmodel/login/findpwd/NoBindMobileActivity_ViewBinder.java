/*
 * Butter Knife binder whose bind method passes the target activity, the view finder and the source
 * to NoBindMobileActivityBinder and returns that binder as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NoBindMobileActivity_ViewBinder implements ViewBinder<NoBindMobileActivity> {
  @Override
  public Unbinder bind(Finder finder, NoBindMobileActivity target, Object source) {
    return new NoBindMobileActivityBinder<>(target, finder, source);
  }
}
