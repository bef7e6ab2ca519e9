/*
 * Implements ButterKnife's ViewBinder for WagesListActivity. Both methods end in one call that
 * passes the target, finder and source to a new WagesListBinding and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.wages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WagesListActivity_ViewBinder implements ViewBinder<WagesListActivity> {
  @Override
  public Unbinder bind(Finder finder, WagesListActivity target, Object source) {
    return bindWagesListActivity(finder, target, source);
  }

  public Unbinder bindWagesListActivity(Finder finder, WagesListActivity target, Object source) {
    return new WagesListBinding<>(target, finder, source);
  }
}
