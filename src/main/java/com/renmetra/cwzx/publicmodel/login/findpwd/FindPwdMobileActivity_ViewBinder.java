/*
 * Butter Knife binder whose bind method passes the target activity, the view finder and the source
 * to FindPwdMobileActivityBinder and returns that binder as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FindPwdMobileActivity_ViewBinder implements ViewBinder<FindPwdMobileActivity> {
  @Override
  public Unbinder bind(Finder finder, FindPwdMobileActivity target, Object source) {
    return new FindPwdMobileActivityBinder<>(target, finder, source);
  }
}
