/*
 * Connects ButterKnife to SystemAccountManageActivity: bind builds a
 * SystemAccountManageActivityUnbinder from the target, finder and source and returns it.
 */
package com.renmetra.cwzx.publicmodel.sysaccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemAccountManageActivity_ViewBinder implements ViewBinder<SystemAccountManageActivity> {
  @Override public Unbinder bind(Finder finder, SystemAccountManageActivity target, Object source) {
    return new SystemAccountManageActivityUnbinder<>(target, finder, source);
  }
}
