/*
 * ButterKnife binder for OfficeListActivity. bind returns a new OfficeListActivity_ViewBinding
 * built from the target, finder and source, and that binding serves as the Unbinder.
 */
package com.renmetra.cwzx.activity.personal.qcr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfficeListActivity_ViewBinder implements ViewBinder<OfficeListActivity> {
  @Override
  public Unbinder bind(Finder finder, OfficeListActivity target, Object source) {
    return new OfficeListActivity_ViewBinding<>(target, finder, source);
  }
}
