/*
 * Supplies ButterKnife's binding for ChooseAddressActivity by creating a
 * ChooseAddressActivityBinder with the target, finder and source.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseAddressActivity_ViewBinder implements ViewBinder<ChooseAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseAddressActivity target, Object source) {
    return new ChooseAddressActivityBinder<>(target, finder, source);
  }
}
