/*
 * A visit row whose showStatus returns true, so the state name written by the base bindData is
 * visible.
 */
package com.renmetra.cwzx.modelxwwy.visit.item;

import android.content.Context;

/** A visit row of the full list that shows the visit's state. */
public class VisitListStatusItem extends VisitListItem {

    public VisitListStatusItem(Context context) {
        super(context);
    }

    @Override
    protected boolean showStatus() {
        return true;
    }
}
