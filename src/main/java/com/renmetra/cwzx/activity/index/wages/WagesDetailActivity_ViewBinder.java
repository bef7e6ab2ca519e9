/*
 * Implements ButterKnife's ViewBinder for WagesDetailActivity. Both methods end in one call that
 * passes the target, finder and source to a new WagesDetailBinding and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.wages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WagesDetailActivity_ViewBinder implements ViewBinder<WagesDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WagesDetailActivity target, Object source) {
    return bindWagesDetailActivity(finder, target, source);
  }

  public Unbinder bindWagesDetailActivity(Finder finder, WagesDetailActivity target,
      Object source) {
    return new WagesDetailBinding<>(target, finder, source);
  }
}
