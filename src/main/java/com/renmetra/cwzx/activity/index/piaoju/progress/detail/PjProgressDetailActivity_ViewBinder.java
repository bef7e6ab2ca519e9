package com.renmetra.cwzx.activity.index.piaoju.progress.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PjProgressDetailActivity_ViewBinder implements ViewBinder<PjProgressDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PjProgressDetailActivity target, Object source) {
    return new PjProgressDetailActivity_ViewBinding<>(target, finder, source);
  }
}
