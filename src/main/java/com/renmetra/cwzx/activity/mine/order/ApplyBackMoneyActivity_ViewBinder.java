/*
 * Lets ButterKnife bind ApplyBackMoneyActivity by creating an ApplyBackMoneyActivity_ViewBinding
 * from the target, finder and source.
 */
package com.renmetra.cwzx.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyBackMoneyActivity_ViewBinder implements ViewBinder<ApplyBackMoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyBackMoneyActivity target, Object source) {
    return new ApplyBackMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
