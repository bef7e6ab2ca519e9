/*
 * When ButterKnife binds a KpAddActivity, this creates a KpAddActivityUnbinder from the target,
 * finder and source and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.kp;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpAddActivity_ViewBinder implements ViewBinder<KpAddActivity> {
  @Override
  public Unbinder bind(Finder finder, KpAddActivity target, Object source) {
    return new KpAddActivityUnbinder<>(target, finder, source);
  }
}
