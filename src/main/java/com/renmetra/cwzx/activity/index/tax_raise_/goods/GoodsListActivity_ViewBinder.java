/*
 * bind passes target, finder and source to a new GoodsListActivity_ViewBinding and returns it as
 * the Unbinder for GoodsListActivity's annotated members.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsListActivity_ViewBinder implements ViewBinder<GoodsListActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsListActivity target, Object source) {
    return new GoodsListActivity_ViewBinding<>(target, finder, source);
  }
}
