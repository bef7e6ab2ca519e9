/*
 * Connects ButterKnife to LoginSelectCompanyActivity. bind creates a
 * LoginSelectCompanyActivity_ViewBinding for the target and source, and that object serves as the
 * Unbinder.
 */
package com.renmetra.cwzx.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSelectCompanyActivity_ViewBinder implements ViewBinder<LoginSelectCompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginSelectCompanyActivity target, Object source) {
    return new LoginSelectCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
