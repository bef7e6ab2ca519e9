/*
 * Binds PJprogressRecordAdapter.MyViewHolder: bind forwards to createUnbinder, which returns a new
 * MyViewHolder_ViewBinding as the Unbinder. The class name uses the nested class's binary name,
 * PJprogressRecordAdapter$MyViewHolder, followed by the _ViewBinder suffix.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PJprogressRecordAdapter$MyViewHolder_ViewBinder implements ViewBinder<PJprogressRecordAdapter.MyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PJprogressRecordAdapter.MyViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PJprogressRecordAdapter.MyViewHolder target, Object source) {
    return new MyViewHolder_ViewBinding<>(target, finder, source);
  }
}
