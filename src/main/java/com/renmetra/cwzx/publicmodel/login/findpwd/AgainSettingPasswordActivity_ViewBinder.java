/*
 * Butter Knife binder whose bind method passes the target activity, the view finder and the source
 * to AgainSettingPasswordActivityBinder and returns that binder as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AgainSettingPasswordActivity_ViewBinder implements ViewBinder<AgainSettingPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, AgainSettingPasswordActivity target, Object source) {
    return new AgainSettingPasswordActivityBinder<>(target, finder, source);
  }
}
