/*
 * ButterKnife ViewBinder for ProxyDetailFragment: bind hands the Finder, target and source to
 * createBinding and returns its result as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProxyDetailFragment_ViewBinder implements ViewBinder<ProxyDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ProxyDetailFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  /** Creates a binding for {@code target} and {@code source}. */
  public Unbinder createBinding(Finder finder, ProxyDetailFragment target, Object source) {
    // The returned binding object is what later releases the fragment's bound views.
    return new ProxyDetailFragmentBinding<>(target, finder, source);
  }
}
