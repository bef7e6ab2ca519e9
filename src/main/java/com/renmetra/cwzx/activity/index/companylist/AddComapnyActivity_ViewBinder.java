/*
 * Hands ButterKnife a binder for AddComapnyActivity whose bind returns a new
 * AddComapnyActivity_ViewBinding built from the target, finder and source.
 */
package com.renmetra.cwzx.activity.index.companylist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddComapnyActivity_ViewBinder implements ViewBinder<AddComapnyActivity> {
    @Override
    public Unbinder bind(Finder finder, AddComapnyActivity target, Object source) {
        return new AddComapnyActivity_ViewBinding<>(target, finder, source);
    }
}
