/*
 * Connects ShowBigImageView to its view binding: bind forwards to createUnbinder, which builds a
 * ShowBigImageView_ViewBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.piaoju;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowBigImageView_ViewBinder implements ViewBinder<ShowBigImageView> {
  @Override
  public Unbinder bind(Finder finder, ShowBigImageView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShowBigImageView target, Object source) {
    return new ShowBigImageView_ViewBinding<>(target, finder, source);
  }
}
