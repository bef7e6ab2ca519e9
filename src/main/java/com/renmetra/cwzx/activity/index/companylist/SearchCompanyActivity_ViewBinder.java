/*
 * Butter Knife binder hook that passes each bind call to SearchCompanyActivity_ViewBinding, which
 * wires the target activity's annotated views.
 */
package com.renmetra.cwzx.activity.index.companylist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCompanyActivity_ViewBinder implements ViewBinder<SearchCompanyActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchCompanyActivity target, Object source) {
        return new SearchCompanyActivity_ViewBinding<>(target, finder, source);
    }
}
