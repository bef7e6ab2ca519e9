/*
 * Gives ButterKnife the binder for KpINfoActivity, returning a KpINfoActivityUnbinder built from
 * the target, finder and source.
 */
package com.renmetra.cwzx.activity.mine.kpinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 开票信息
 */
public final class KpINfoActivity_ViewBinder implements ViewBinder<KpINfoActivity> {
  @Override
  public Unbinder bind(Finder finder, KpINfoActivity target, Object source) {
    return new KpINfoActivityUnbinder<>(target, finder, source);
  }
}
