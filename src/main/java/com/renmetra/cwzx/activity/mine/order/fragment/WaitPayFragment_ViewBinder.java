/*
 * Binds a WaitPayFragment's views through ButterKnife by returning a new WaitPayFragmentUnbinder
 * built from the target, finder and source.
 */
package com.renmetra.cwzx.activity.mine.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitPayFragment_ViewBinder
        implements ViewBinder<WaitPayFragment> {
    @Override
    public Unbinder bind(Finder finder, WaitPayFragment target, Object source) {
        return new WaitPayFragmentUnbinder<>(target, finder, source);
    }
}
