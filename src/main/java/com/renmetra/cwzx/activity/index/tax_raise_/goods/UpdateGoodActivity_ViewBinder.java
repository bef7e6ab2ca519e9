/*
 * bind passes target, finder and source to a new UpdateGoodActivity_ViewBinding and returns it as
 * the Unbinder for UpdateGoodActivity's annotated members.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateGoodActivity_ViewBinder implements ViewBinder<UpdateGoodActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateGoodActivity target, Object source) {
    return new UpdateGoodActivity_ViewBinding<>(target, finder, source);
  }
}
