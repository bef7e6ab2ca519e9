/*
 * Connects ButterKnife to ChooseCompanyActivity. bind creates a ChooseCompanyActivity_ViewBinding
 * for the target and source, which acts as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseCompanyActivity_ViewBinder implements ViewBinder<ChooseCompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseCompanyActivity target, Object source) {
    return new ChooseCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
