/*
 * ButterKnife binder for BarFragment: bind casts the target and delegates to bindFragment, which
 * creates a BarFragment_ViewBinding and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.bar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BarFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (BarFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, final BarFragment target, Object source) {
    return new BarFragment_ViewBinding<>(target, finder, source);
  }
}
