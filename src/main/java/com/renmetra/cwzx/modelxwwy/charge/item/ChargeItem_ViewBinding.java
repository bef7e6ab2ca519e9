/*
 * Looks up the six views of a charge list row in the given source and stores them in the row's
 * fields, then clears those fields on unbind. One binding serves one target, and unbind may be
 * called only once.
 */
package com.renmetra.cwzx.modelxwwy.charge.item;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ChargeItem, as ButterKnife 8.2.1 generates it.
 */
public class ChargeItem_ViewBinding<T extends ChargeItem> implements Unbinder {
  /**
   * Holds the bound row until unbind. Null afterwards marks the binding as cleared.
   */
  protected T target;

  public ChargeItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here. The quoted field
    // name is what that failure reports.
    target.chargeListTime = finder.findRequiredViewAsType(source, R.id.charge_list_time, "field 'chargeListTime'", TextView.class);
    target.chargeListItemCompany = finder.findRequiredViewAsType(source, R.id.charge_list_item_company, "field 'chargeListItemCompany'", TextView.class);
    target.chargeListItemCash = finder.findRequiredViewAsType(source, R.id.charge_list_item_cash, "field 'chargeListItemCash'", TextView.class);
    target.chargeListItemBank = finder.findRequiredViewAsType(source, R.id.charge_list_item_bank, "field 'chargeListItemBank'", TextView.class);
    target.chargeListItemTotal = finder.findRequiredViewAsType(source, R.id.charge_list_item_total, "field 'chargeListItemTotal'", TextView.class);
    target.chargeListItem = finder.findRequiredViewAsType(source, R.id.charge_list_item, "field 'chargeListItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chargeListTime = null;
    target.chargeListItemCompany = null;
    target.chargeListItemCash = null;
    target.chargeListItemBank = null;
    target.chargeListItemTotal = null;
    target.chargeListItem = null;

    // Dropping the reference lets the row be collected and makes any later unbind throw.
    this.target = null;
  }
}
