/*
 * Supplies the binder for ChangePassWordPage: bind passes its finder, target and source straight
 * to createBinding, which returns a new ChangePassWordPageBinding as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePassWordPage_ViewBinder implements ViewBinder<ChangePassWordPage> {
  @Override
  public Unbinder bind(Finder finder, ChangePassWordPage target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ChangePassWordPage target, Object source) {
    return new ChangePassWordPageBinding<>(target, finder, source);
  }
}
