/*
 * ButterKnife view binder for TicketNoReceiveListItem; bind passes target, finder and source to
 * NoReceiveListItemBinder and returns it as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.ticket.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TicketNoReceiveListItem_ViewBinder implements ViewBinder<TicketNoReceiveListItem> {
    @Override
    public Unbinder bind(Finder finder, TicketNoReceiveListItem target, Object source) {
        return new NoReceiveListItemBinder<>(target, finder, source);
    }
}
