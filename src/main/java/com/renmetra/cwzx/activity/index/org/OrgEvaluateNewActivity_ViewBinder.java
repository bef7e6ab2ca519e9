/*
 * Binds OrgEvaluateNewActivity's views: bind casts the target to the activity and delegates to
 * bindTo, which returns an OrgEvaluateNewActivity_Unbinder holding the target, finder and source.
 */
package com.renmetra.cwzx.activity.index.org;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrgEvaluateNewActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        return bindTo(finder, (OrgEvaluateNewActivity)target, source);
    }

    public Unbinder bindTo(final Finder finder, final OrgEvaluateNewActivity target, Object source) {
        return new OrgEvaluateNewActivity_Unbinder<>(target, finder, source);
    }
}
