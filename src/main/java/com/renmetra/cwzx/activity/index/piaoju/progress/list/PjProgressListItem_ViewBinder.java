package com.renmetra.cwzx.activity.index.piaoju.progress.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PjProgressListItem_ViewBinder implements ViewBinder<PjProgressListItem> {
  @Override
  public Unbinder bind(Finder finder, PjProgressListItem target, Object source) {
    return new PjProgressListItem_ViewBinding<>(target, finder, source);
  }
}
