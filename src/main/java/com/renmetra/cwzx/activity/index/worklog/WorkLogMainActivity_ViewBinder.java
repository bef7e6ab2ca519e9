/*
 * Binds a WorkLogMainActivity by building a WorkLogMainActivity_ViewBinding from the target,
 * finder and source, and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.worklog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkLogMainActivity_ViewBinder implements ViewBinder<WorkLogMainActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkLogMainActivity target, Object source) {
    return new WorkLogMainActivity_ViewBinding<>(target, finder, source);
  }
}
