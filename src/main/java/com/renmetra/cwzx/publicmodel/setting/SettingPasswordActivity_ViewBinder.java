/*
 * Supplies the binder for SettingPasswordActivity: bind passes its finder, target and source
 * straight to createBinding, which returns a new SettingPasswordBinding as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPasswordActivity_ViewBinder implements ViewBinder<SettingPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingPasswordActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, SettingPasswordActivity target, Object source) {
    return new SettingPasswordBinding<>(target, finder, source);
  }
}
