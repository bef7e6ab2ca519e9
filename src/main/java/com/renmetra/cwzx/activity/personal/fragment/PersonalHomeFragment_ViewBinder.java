/*
 * Connects Butter Knife to PersonalHomeFragment: bind forwards to createUnbinder, which builds a
 * PersonalHomeFragmentUnbinder from the target, finder and source and returns it so the bindings
 * can be released later.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalHomeFragment_ViewBinder implements ViewBinder<PersonalHomeFragment> {
  @Override public Unbinder bind(Finder finder, PersonalHomeFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }
  public Unbinder createUnbinder(Finder finder, PersonalHomeFragment target, Object source) {
    return new com.renmetra.cwzx.activity.personal.fragment.PersonalHomeFragmentUnbinder<>(target, finder, source);
  }
}
