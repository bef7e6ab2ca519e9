/*
 * Wires the eight views of one uncollected-ticket row into a TicketNoReceiveListItem and clears
 * them on unbind. source is searched by id for each view, which is cast and stored on target.
 * unbind nulls the same fields and then target, and refuses a second call.
 */
package com.renmetra.cwzx.modelxwwy.ticket.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of TicketNoReceiveListItem, as ButterKnife 8.2.1 generates it.
 */
public class NoReceiveListItemBinder<T extends TicketNoReceiveListItem> implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on that.
   */
  protected T target;

  public NoReceiveListItemBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The row needs every one of these ids, including both container layouts, or construction
    // throws.
    target.tvCollstate = finder.findRequiredViewAsType(source, R.id.tv_collstate, "field 'tvCollstate'", TextView.class);
    target.tvColldate = finder.findRequiredViewAsType(source, R.id.tv_colldate, "field 'tvColldate'", TextView.class);
    target.tvUname = finder.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    target.tvUcode = finder.findRequiredViewAsType(source, R.id.tv_ucode, "field 'tvUcode'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llColldateContainer = finder.findRequiredViewAsType(source, R.id.ll_colldate_container, "field 'llColldateContainer'", LinearLayout.class);
    target.llAddressLayout = finder.findRequiredViewAsType(source, R.id.ll_address_layout, "field 'llAddressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throwing here makes a double unbind visible instead of letting it pass as a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCollstate = null;
    target.tvColldate = null;
    target.tvUname = null;
    target.tvUcode = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llColldateContainer = null;
    target.llAddressLayout = null;

    this.target = null;
  }
}
