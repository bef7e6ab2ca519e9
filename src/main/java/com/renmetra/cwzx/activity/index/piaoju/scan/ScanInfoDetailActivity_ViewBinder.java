/*
 * Lets ButterKnife bind ScanInfoDetailActivity by returning a ScanInfoDetailBinder built from the
 * target, finder and source.
 */
package com.renmetra.cwzx.activity.index.piaoju.scan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanInfoDetailActivity_ViewBinder implements ViewBinder<ScanInfoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanInfoDetailActivity target, Object source) {
    return new ScanInfoDetailBinder<>(target, finder, source);
  }
}
