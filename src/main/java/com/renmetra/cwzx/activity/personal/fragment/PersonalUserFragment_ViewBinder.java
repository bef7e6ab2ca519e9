/*
 * ButterKnife binder for PersonalUserFragment. bind returns a new PersonalUserFragment_ViewBinding
 * built from the target, finder and source, and that binding serves as the Unbinder.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalUserFragment_ViewBinder implements ViewBinder<PersonalUserFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalUserFragment target, Object source) {
    return new PersonalUserFragment_ViewBinding<>(target, finder, source);
  }
}
