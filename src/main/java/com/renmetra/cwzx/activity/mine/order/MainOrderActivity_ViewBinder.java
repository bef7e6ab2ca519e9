/*
 * Lets ButterKnife bind MainOrderActivity by creating a MainOrderActivity_ViewBinding from the
 * target, finder and source.
 */
package com.renmetra.cwzx.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainOrderActivity_ViewBinder implements ViewBinder<MainOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, MainOrderActivity target, Object source) {
    return new MainOrderActivity_ViewBinding<>(target, finder, source);
  }
}
