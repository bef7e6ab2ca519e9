/*
 * Butter Knife binder that hands a MineOrderActivity target to MineOrderActivity_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.renmetra.cwzx.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineOrderActivity_ViewBinder implements ViewBinder<MineOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, MineOrderActivity target, Object source) {
    return new MineOrderActivity_ViewBinding<>(target, finder, source);
  }
}
