/*
 * A visit row whose showStatus returns true, so the state name set by the base row shows.
 */
package com.renmetra.cwzx.modelxwwy.visit.item;

import android.content.Context;

/** An unfinished visit's row, with its state. */
public class NoFinishVisitItem extends VisitListItem {

    public NoFinishVisitItem(Context context) {
        super(context);
    }

    @Override
    protected boolean showStatus() {
        return true;
    }
}
