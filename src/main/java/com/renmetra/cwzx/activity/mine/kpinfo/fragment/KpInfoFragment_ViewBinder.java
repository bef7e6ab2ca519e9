/*
 * Gives ButterKnife the binder for KpInfoFragment, returning a KpInfoFragmentUnbinder built from
 * the target, finder and source.
 */
package com.renmetra.cwzx.activity.mine.kpinfo.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpInfoFragment_ViewBinder implements ViewBinder<KpInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, KpInfoFragment target, Object source) {
    return new KpInfoFragmentUnbinder<>(target, finder, source);
  }
}
