/*
 * Returns a new LoginWithAccountActivity_ViewBinding for the given finder, target and source; its
 * Unbinder releases those bindings.
 */
package com.renmetra.cwzx.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginWithAccountActivity_ViewBinder implements ViewBinder<LoginWithAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginWithAccountActivity target, Object source) {
    return new LoginWithAccountActivity_ViewBinding<>(target, finder, source);
  }
}
