/*
 * Connects ButterKnife to AccountSafeActivity: bind builds an AccountSafeActivityUnbinder from the
 * target, finder and source and returns it.
 */
package com.renmetra.cwzx.publicmodel.setting.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSafeActivity_ViewBinder implements ViewBinder<AccountSafeActivity> {
  @Override public Unbinder bind(Finder finder, AccountSafeActivity target, Object source) {
    return new AccountSafeActivityUnbinder<>(target, finder, source);
  }
}
