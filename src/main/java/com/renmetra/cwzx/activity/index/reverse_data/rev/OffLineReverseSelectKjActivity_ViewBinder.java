/*
 * Butter Knife binder for OffLineReverseSelectKjActivity: bind calls createBinder, which
 * constructs an OffLineReverseSelectKjActivityBinder and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffLineReverseSelectKjActivity_ViewBinder implements ViewBinder<OffLineReverseSelectKjActivity> {
  @Override
  public Unbinder bind(Finder finder, OffLineReverseSelectKjActivity target, Object source) {
    return createBinder(finder, target, source);
  }

  /**
   * The constructor takes the target first, so the incoming (finder, target, source) order is
   * rearranged here.
   */
  public Unbinder createBinder(Finder finder, OffLineReverseSelectKjActivity target,
      Object source) {
    return new OffLineReverseSelectKjActivityBinder<>(target, finder, source);
  }
}
