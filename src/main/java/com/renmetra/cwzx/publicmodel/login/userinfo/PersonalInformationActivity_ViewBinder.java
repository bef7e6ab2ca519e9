/*
 * Hands view binding for a PersonalInformationActivity to a PersonalInformationUnbinder built from
 * the target, finder and source; the returned Unbinder releases those bindings.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInformationActivity_ViewBinder implements ViewBinder<PersonalInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalInformationActivity target, Object source) {
    return new PersonalInformationUnbinder<>(target, finder, source);
  }
}
