/*
 * When ButterKnife binds a HistoryListItem, this creates a HistoryListItemUnbinder from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.fpcy.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryListItem_ViewBinder implements ViewBinder<HistoryListItem> {
  @Override
  public Unbinder bind(Finder finder, HistoryListItem target, Object source) {
    return new HistoryListItemUnbinder<>(target, finder, source);
  }
}
