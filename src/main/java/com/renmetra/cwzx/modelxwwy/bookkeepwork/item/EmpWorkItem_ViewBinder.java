/*
 * Creates the ButterKnife binding for an EmpWorkItem and returns it as an Unbinder that releases
 * the bound views.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmpWorkItem_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The target must be an EmpWorkItem; any other object throws ClassCastException here.
        return bindItem(finder, (EmpWorkItem) target, source);
    }
 
    public Unbinder bindItem(Finder finder, EmpWorkItem target, Object source) {
        return new EmpWorkItem_ViewBinding<>(target, finder, source);
    }
}
