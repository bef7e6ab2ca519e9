/*
 * Implements ButterKnife's ViewBinder for ScanCodeActivity. bind delegates to createUnbinder,
 * which builds a ScanCodeActivity_Unbinder holding the target, finder and source.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanCodeActivity_ViewBinder implements ViewBinder<ScanCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanCodeActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ScanCodeActivity target, Object source) {
    return new ScanCodeActivity_Unbinder<>(target, finder, source);
  }
}
