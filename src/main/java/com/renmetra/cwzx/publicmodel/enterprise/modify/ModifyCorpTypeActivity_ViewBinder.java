/*
 * Butter Knife view binder for ModifyCorpTypeActivity: bind delegates to bindActivity, which
 * creates and returns a ModifyCorpTypeActivity_Unbinder from the activity, finder and source
 * object.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyCorpTypeActivity_ViewBinder implements ViewBinder<ModifyCorpTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyCorpTypeActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ModifyCorpTypeActivity activity, Object caller) {
    return new ModifyCorpTypeActivity_Unbinder<>(activity, finder, caller);
  }
}
