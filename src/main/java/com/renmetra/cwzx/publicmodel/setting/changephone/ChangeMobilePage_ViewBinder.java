/*
 * Connects ButterKnife to ChangeMobilePage: bind builds a ChangeMobilePageUnbinder from the
 * target, finder and source and returns it.
 */
package com.renmetra.cwzx.publicmodel.setting.changephone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeMobilePage_ViewBinder implements ViewBinder<ChangeMobilePage> {
  @Override public Unbinder bind(Finder finder, ChangeMobilePage target, Object source) {
    return new ChangeMobilePageUnbinder<>(target, finder, source);
  }
}
