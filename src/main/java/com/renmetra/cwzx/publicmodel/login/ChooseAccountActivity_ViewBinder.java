/*
 * Connects ButterKnife to ChooseAccountActivity. bind creates a ChooseAccountActivity_ViewBinding
 * for the target and source, which acts as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseAccountActivity_ViewBinder implements ViewBinder<ChooseAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseAccountActivity target, Object source) {
    return new ChooseAccountActivity_ViewBinding<>(target, finder, source);
  }
}
