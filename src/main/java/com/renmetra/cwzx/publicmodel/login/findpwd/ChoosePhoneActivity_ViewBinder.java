/*
 * Butter Knife binder whose bind method passes the target activity, the view finder and the source
 * to ChoosePhoneActivityBinder and returns that binder as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChoosePhoneActivity_ViewBinder implements ViewBinder<ChoosePhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, ChoosePhoneActivity target, Object source) {
    return new ChoosePhoneActivityBinder<>(target, finder, source);
  }
}
