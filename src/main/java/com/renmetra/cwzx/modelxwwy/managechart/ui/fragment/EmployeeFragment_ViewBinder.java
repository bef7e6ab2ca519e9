/*
 * Gives ButterKnife the binder for EmployeeFragment by wrapping target, finder and source in an
 * EmployeeFragmentBinder returned as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployeeFragment_ViewBinder implements ViewBinder<EmployeeFragment> {
  @Override
  public Unbinder bind(Finder finder, EmployeeFragment target, Object source) {
    return new EmployeeFragmentBinder<>(target, finder, source);
  }
}
