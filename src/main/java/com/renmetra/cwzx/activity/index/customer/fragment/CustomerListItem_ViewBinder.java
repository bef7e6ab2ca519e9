package com.renmetra.cwzx.activity.index.customer.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * The adapter used by Butter Knife to generate finding-view code for {@link CustomerListItem}. You should not
 * use this class directly in your code.
 *
 * @see CustomerListItem
 */
@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public final class CustomerListItem_ViewBinder<T extends CustomerListItem> implements ViewBinder<T> {
  // This returns the Unbinder that holds the views bound on the target. CustomerListItem.initViews
  // ignores the return value of ButterKnife.bind.
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  // The unbinder is built from the target, the finder and the source view that bind was given.
  public Unbinder createUnbinder(final Finder finder, T target, Object source) {
    return new CustomerListItemUnbinder<>(target, finder, source);
  }
}
