/*
 * Wires the five text views of one collected-ticket row into a TicketReceivedListItem. The
 * constructor finds and casts each view by id in source, and unbind nulls them and drops target,
 * throwing if it is called twice.
 */
package com.renmetra.cwzx.modelxwwy.ticket.item;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of TicketReceivedListItem, as ButterKnife 8.2.1 generates it.
 */
public class ReceivedListItemBinder<T extends TicketReceivedListItem> implements Unbinder {
  protected T target;

  public ReceivedListItemBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // These ids carry a received prefix. A layout with only the uncollected row's ids would make
    // these lookups throw.
    target.tvReceivedCollstate = finder.findRequiredViewAsType(source, R.id.tv_received_collstate, "field 'tvReceivedCollstate'", TextView.class);
    target.tvReceivedNum = finder.findRequiredViewAsType(source, R.id.tv_received_num, "field 'tvReceivedNum'", TextView.class);
    target.tvReceivedUname = finder.findRequiredViewAsType(source, R.id.tv_received_uname, "field 'tvReceivedUname'", TextView.class);
    target.tvReceivedUcode = finder.findRequiredViewAsType(source, R.id.tv_received_ucode, "field 'tvReceivedUcode'", TextView.class);
    target.tvReceivedColldate = finder.findRequiredViewAsType(source, R.id.tv_received_colldate, "field 'tvReceivedColldate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReceivedCollstate = null;
    target.tvReceivedNum = null;
    target.tvReceivedUname = null;
    target.tvReceivedUcode = null;
    target.tvReceivedColldate = null;

    // Marks the bindings cleared; the null check above reads this.
    this.target = null;
  }
}
