/*
 * ButterKnife binder for MarqueeViewBarFragment: bind casts the target and delegates to
 * bindFragment, which creates a MarqueeViewBarFragment_ViewBinding and returns it as the Unbinder.
 */
package com.renmetra.cwzx.activity.index.bar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarqueeViewBarFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (MarqueeViewBarFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, final MarqueeViewBarFragment target,
      Object source) {
    return new MarqueeViewBarFragment_ViewBinding<>(target, finder, source);
  }
}
