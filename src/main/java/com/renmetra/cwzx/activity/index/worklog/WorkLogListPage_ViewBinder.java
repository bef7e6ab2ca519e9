/*
 * Binds a WorkLogListPage by building a WorkLogListPage_ViewBinding from the target, finder and
 * source, and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkLogListPage_ViewBinder implements ViewBinder<WorkLogListPage> {
  @Override
  public Unbinder bind(Finder finder, WorkLogListPage target, Object source) {
    return new WorkLogListPage_ViewBinding<>(target, finder, source);
  }
}
