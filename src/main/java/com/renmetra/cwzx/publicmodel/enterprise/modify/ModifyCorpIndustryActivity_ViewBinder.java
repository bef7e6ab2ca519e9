/*
 * Butter Knife view binder for ModifyCorpIndustryActivity: bind only forwards to bindActivity,
 * which returns a new ModifyCorpIndustryActivity_Unbinder built from the activity, finder and
 * source object.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyCorpIndustryActivity_ViewBinder implements ViewBinder<ModifyCorpIndustryActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyCorpIndustryActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ModifyCorpIndustryActivity activity,
      Object caller) {
    return new ModifyCorpIndustryActivity_Unbinder<>(activity, finder, caller);
  }
}
