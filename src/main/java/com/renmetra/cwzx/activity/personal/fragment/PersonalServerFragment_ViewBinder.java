/*
 * Connects Butter Knife to PersonalServerFragment: bind forwards to createUnbinder, which wraps
 * the target, finder and source in a PersonalServerFragmentUnbinder and returns it so
 * onDestroyView can later release the bound views.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalServerFragment_ViewBinder implements ViewBinder<PersonalServerFragment> {
  @Override public Unbinder bind(Finder finder, PersonalServerFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }
  public Unbinder createUnbinder(Finder finder, PersonalServerFragment target, Object source) {
    return new com.renmetra.cwzx.activity.personal.fragment.PersonalServerFragmentUnbinder<>(target, finder, source);
  }
}
