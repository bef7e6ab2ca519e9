/*
 * Binds OrgEvaluateActivity's views: bind casts the target and delegates to bindTo, which returns
 * an OrgEvaluateActivity_Unbinder built from the target, finder and source.
 */
package com.renmetra.cwzx.activity.index.org;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrgEvaluateActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        return bindTo(finder, (OrgEvaluateActivity)target, source);
    }

    public Unbinder bindTo(final Finder finder, final OrgEvaluateActivity target, Object source) {
        return new OrgEvaluateActivity_Unbinder<>(target, finder, source);
    }
}
