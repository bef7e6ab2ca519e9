/*
 * Links ButterKnife to WorkLogCreateActivity: bind returns a WorkLogCreateActivity_ViewBinding
 * created for the target with the given finder and source.
 */
package com.renmetra.cwzx.activity.index.worklog.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkLogCreateActivity_ViewBinder implements ViewBinder<WorkLogCreateActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkLogCreateActivity target, Object source) {
    return new WorkLogCreateActivity_ViewBinding<>(target, finder, source);
  }
}
