/*
 * Adapts UploadPJActivity to ButterKnife's ViewBinder contract: bind passes target, finder and
 * source to a new UploadPJActivity_ViewBinding, returned as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadPJActivity_ViewBinder
    implements ViewBinder<UploadPJActivity> {
  @Override
  public Unbinder bind(Finder finder, UploadPJActivity target, Object source) {
    return new UploadPJActivity_ViewBinding<>(target, finder, source);
  }
}
