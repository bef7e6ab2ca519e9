/*
 * Links ButterKnife to ReverseConfirmActivity: bind passes the target, finder and source to a new
 * ReverseConfirmActivity_Unbinder and returns it.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReverseConfirmActivity_ViewBinder implements ViewBinder<ReverseConfirmActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ReverseConfirmActivity target, Object source) {
    return new ReverseConfirmActivity_Unbinder<>(target, finder, source);
  }
}
