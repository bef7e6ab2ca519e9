/*
 * Connects LoginSelectCompanyActivity_ to ButterKnife's ViewBinder API: bind forwards to
 * bindViews, which returns a new LoginSelectCompanyActivity__ViewBinding built from the target,
 * finder and source as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSelectCompanyActivity__ViewBinder implements ViewBinder<LoginSelectCompanyActivity_> {
  @Override
  public Unbinder bind(Finder finder, LoginSelectCompanyActivity_ target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, LoginSelectCompanyActivity_ target, Object source) {
    return new LoginSelectCompanyActivity__ViewBinding<>(target, finder, source);
  }
}
