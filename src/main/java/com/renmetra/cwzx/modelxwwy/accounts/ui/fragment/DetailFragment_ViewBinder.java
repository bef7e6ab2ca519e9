/*
 * A Butter Knife view binder that hands DetailFragment's binding to a new DetailFragmentBinder,
 * built from the target, finder and source and returned as its Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.accounts.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailFragment_ViewBinder implements ViewBinder<DetailFragment> {
  @Override
  public Unbinder bind(Finder finder, DetailFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, DetailFragment target, Object source) {
    return new DetailFragmentBinder<>(target, finder, source);
  }
}
