/*
 * Connects MyComapnyListActivity to ButterKnife's ViewBinder API: bind forwards to bindViews,
 * which returns a new MyComapnyListActivity_ViewBinding built from the target, finder and source
 * as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyComapnyListActivity_ViewBinder implements ViewBinder<MyComapnyListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyComapnyListActivity target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, MyComapnyListActivity target, Object source) {
    return new MyComapnyListActivity_ViewBinding<>(target, finder, source);
  }
}
