/*
 * Builds the ButterKnife binding for a ChargeItem and returns it as an Unbinder that releases its
 * views.
 */
package com.renmetra.cwzx.modelxwwy.charge.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChargeItem_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target that is not a ChargeItem throws ClassCastException at this cast.
        return bindItem(finder, (ChargeItem) target, source);
    }
 
    public Unbinder bindItem(Finder finder, ChargeItem target, Object source) {
        return new ChargeItem_ViewBinding<>(target, finder, source);
    }
}
