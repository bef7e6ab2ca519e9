/*
 * Connects EnterprisePictureActivity to ButterKnife's ViewBinder API: bind forwards to bindViews,
 * which returns a new EnterprisePictureActivity_ViewBinding built from the target, finder and
 * source as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterprisePictureActivity_ViewBinder implements ViewBinder<EnterprisePictureActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterprisePictureActivity target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, EnterprisePictureActivity target, Object source) {
    return new EnterprisePictureActivity_ViewBinding<>(target, finder, source);
  }
}
