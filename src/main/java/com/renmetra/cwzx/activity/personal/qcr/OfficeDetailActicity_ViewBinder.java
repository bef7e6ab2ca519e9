/*
 * ButterKnife binder for OfficeDetailActicity. bind returns a new OfficeDetailActicity_ViewBinding
 * built from the target, finder and source, and that binding serves as the Unbinder.
 */
package com.renmetra.cwzx.activity.personal.qcr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfficeDetailActicity_ViewBinder implements ViewBinder<OfficeDetailActicity> {
  @Override
  public Unbinder bind(Finder finder, OfficeDetailActicity target, Object source) {
    return new OfficeDetailActicity_ViewBinding<>(target, finder, source);
  }
}
