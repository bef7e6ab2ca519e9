/*
 * Implements ButterKnife's ViewBinder for HistoryListItem; bind delegates to createUnbinder, which
 * builds a HistoryListItemUnbinder from the target, finder and source.
 */
package com.renmetra.cwzx.modelfpcy.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryListItem_ViewBinder implements ViewBinder<HistoryListItem> {
  @Override
  public Unbinder bind(Finder finder, HistoryListItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, HistoryListItem target, Object source) {
    return new HistoryListItemUnbinder<>(target, finder, source);
  }
}
