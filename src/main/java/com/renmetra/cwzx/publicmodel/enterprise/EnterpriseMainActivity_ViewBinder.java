/*
 * Connects EnterpriseMainActivity to ButterKnife's ViewBinder API: bind forwards to bindViews,
 * which returns a new EnterpriseMainActivity_ViewBinding built from the target, finder and source
 * as the Unbinder.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseMainActivity_ViewBinder implements ViewBinder<EnterpriseMainActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseMainActivity target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, EnterpriseMainActivity target, Object source) {
    return new EnterpriseMainActivity_ViewBinding<>(target, finder, source);
  }
}
