/*
 * View binder for LRZZ_NewFragment: bind delegates to createUnbinder, which returns an
 * LRZZ_NewFragment_Unbinder built from the target fragment, the finder and the source object.
 */
package com.renmetra.cwzx.activity.report.finance_analysis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LRZZ_NewFragment_ViewBinder implements ViewBinder<LRZZ_NewFragment> {
  @Override
  public Unbinder bind(Finder finder, LRZZ_NewFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      LRZZ_NewFragment target, Object source) {
    return new LRZZ_NewFragment_Unbinder<>(target, finder, source);
  }
}
