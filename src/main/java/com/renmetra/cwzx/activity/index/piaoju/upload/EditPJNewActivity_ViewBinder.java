/*
 * Adapts EditPJNewActivity to ButterKnife's ViewBinder contract: bind passes target, finder and
 * source to a new EditPJNewActivity_ViewBinding, returned as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditPJNewActivity_ViewBinder
    implements ViewBinder<EditPJNewActivity> {
  @Override
  public Unbinder bind(Finder finder, EditPJNewActivity target, Object source) {
    return new EditPJNewActivity_ViewBinding<>(target, finder, source);
  }
}
