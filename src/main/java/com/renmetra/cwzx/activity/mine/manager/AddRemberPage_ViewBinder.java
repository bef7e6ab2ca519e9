/*
 * Lets ButterKnife bind AddRemberPage by creating an AddRemberPage_ViewBinding from the target,
 * finder and source.
 */
package com.renmetra.cwzx.activity.mine.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddRemberPage_ViewBinder implements ViewBinder<AddRemberPage> {
  @Override
  public Unbinder bind(Finder finder, AddRemberPage target, Object source) {
    return new AddRemberPage_ViewBinding<>(target, finder, source);
  }
}
