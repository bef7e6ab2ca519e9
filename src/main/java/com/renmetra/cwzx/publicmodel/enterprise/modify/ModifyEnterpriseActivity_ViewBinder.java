/*
 * Butter Knife view binder for ModifyEnterpriseActivity: bind forwards to bindActivity, which
 * returns a new ModifyEnterpriseActivity_Unbinder created from the activity, finder and source
 * object.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyEnterpriseActivity_ViewBinder implements ViewBinder<ModifyEnterpriseActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyEnterpriseActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ModifyEnterpriseActivity activity, Object caller) {
    return new ModifyEnterpriseActivity_Unbinder<>(activity, finder, caller);
  }
}
