/*
 * Lets ButterKnife bind ScanScuessActivity by returning a ScanScuessBinder built from the target,
 * finder and source.
 */
package com.renmetra.cwzx.activity.index.piaoju.scan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanScuessActivity_ViewBinder implements ViewBinder<ScanScuessActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanScuessActivity target, Object source) {
    return new ScanScuessBinder<>(target, finder, source);
  }
}
