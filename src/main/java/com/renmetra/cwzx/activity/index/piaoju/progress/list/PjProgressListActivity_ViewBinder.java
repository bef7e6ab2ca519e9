package com.renmetra.cwzx.activity.index.piaoju.progress.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PjProgressListActivity_ViewBinder implements ViewBinder<PjProgressListActivity> {
  @Override
  public Unbinder bind(Finder finder, PjProgressListActivity target, Object source) {
    return new PjProgressListActivity_ViewBinding<>(target, finder, source);
  }
}
