package com.renmetra.cwzx.modelxwwy.accounts.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountsItem_ViewBinder implements ViewBinder<AccountsItem> {
  @Override
  public Unbinder bind(Finder finder, AccountsItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AccountsItem target, Object source) {
    // Binding for AccountsItem is handed to AccountsItem_ViewBinding with the target, finder and source.
    return new AccountsItem_ViewBinding<>(target, finder, source);
  }
}
