/*
 * ButterKnife view binder for TicketReceivedListItem; bind passes target, finder and source to
 * ReceivedListItemBinder and returns it as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.ticket.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TicketReceivedListItem_ViewBinder implements ViewBinder<TicketReceivedListItem> {
    @Override
    public Unbinder bind(Finder finder, TicketReceivedListItem target, Object source) {
        return new ReceivedListItemBinder<>(target, finder, source);
    }
}
