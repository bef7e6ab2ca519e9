package com.renmetra.cwzx.activity.index.customer.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * The adapter used by Butter Knife to generate finding-view code for {@link CustomerSearchActivity}. You should not
 * use this class directly in your code.
 *
 * @see CustomerSearchActivity
 */
@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public final class CustomerSearchActivity_ViewBinder<T extends CustomerSearchActivity> implements ViewBinder<T> {
  // This returns the Unbinder that holds the views bound on the activity. onCreate ignores the
  // return value of ButterKnife.bind.
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  // The unbinder is built from the target, the finder and the source that bind was given.
  public Unbinder createUnbinder(final Finder finder, T target, Object source) {
    return new CustomerSearchActivityUnbinder<>(target, finder, source);
  }
}
