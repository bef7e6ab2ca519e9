/*
 * Supplies the binder for BindPhoneNumActivity: bind passes its finder, target and source straight
 * to createBinding, which returns a new BindPhoneNumBinding as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneNumActivity_ViewBinder implements ViewBinder<BindPhoneNumActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneNumActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, BindPhoneNumActivity target, Object source) {
    return new BindPhoneNumBinding<>(target, finder, source);
  }
}
