/*
 * ButterKnife binder for AllRoundedPersonActivity. bind returns a new
 * AllRoundedPersonActivity_ViewBinding built from the target, finder and source, and that binding
 * serves as the Unbinder.
 */
package com.renmetra.cwzx.activity.personal.qcr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllRoundedPersonActivity_ViewBinder implements ViewBinder<AllRoundedPersonActivity> {
  @Override
  public Unbinder bind(Finder finder, AllRoundedPersonActivity target, Object source) {
    return new AllRoundedPersonActivity_ViewBinding<>(target, finder, source);
  }
}
