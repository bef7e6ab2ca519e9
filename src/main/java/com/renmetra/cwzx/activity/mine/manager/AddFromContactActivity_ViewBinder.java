package com.renmetra.cwzx.activity.mine.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 添加联系人
 */
public final class AddFromContactActivity_ViewBinder implements ViewBinder<AddFromContactActivity> {
  @Override
  public Unbinder bind(Finder finder, AddFromContactActivity target, Object source) {
    // Builds the unbinder for this activity's bound views from the given finder and source.
    return new AddFromContactActivityUnbinder<>(target, finder, source);
  }
}
