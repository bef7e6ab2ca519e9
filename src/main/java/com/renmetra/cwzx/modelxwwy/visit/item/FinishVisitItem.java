/*
 * A visit row whose showStatus returns true, so the base row's state label is visible.
 */
package com.renmetra.cwzx.modelxwwy.visit.item;

import android.content.Context;

/** A finished visit's row, with its state. */
public class FinishVisitItem extends VisitListItem {

    public FinishVisitItem(Context context) {
        super(context);
    }

    @Override
    protected boolean showStatus() {
        return true;
    }
}
