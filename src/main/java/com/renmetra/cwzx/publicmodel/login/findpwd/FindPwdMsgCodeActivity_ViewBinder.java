/*
 * Butter Knife binder whose bind method passes the target activity, the view finder and the source
 * to FindPwdMsgCodeActivityBinder and returns that binder as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FindPwdMsgCodeActivity_ViewBinder implements ViewBinder<FindPwdMsgCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, FindPwdMsgCodeActivity target, Object source) {
    return new FindPwdMsgCodeActivityBinder<>(target, finder, source);
  }
}
