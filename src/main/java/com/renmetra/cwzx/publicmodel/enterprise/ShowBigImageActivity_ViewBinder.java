/*
 * Butter Knife view binder for ShowBigImageActivity: bind passes its arguments straight to
 * bindActivity, which wraps the activity, finder and source object in a new
 * ShowBigImageActivity_Unbinder and returns it.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowBigImageActivity_ViewBinder implements ViewBinder<ShowBigImageActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowBigImageActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ShowBigImageActivity activity, Object caller) {
    return new ShowBigImageActivity_Unbinder<>(activity, finder, caller);
  }
}
