/*
 * Binds CustomerItem's row views: three TextViews for date, name and phone number and one
 * ImageView for status are found by id and stored in the item's fields. unbind clears the four
 * fields and the target, and calling it twice throws IllegalStateException.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of CustomerItem, as ButterKnife 8.2.1 generates it.
 */
public class CustomerItem_ViewBinding<T extends CustomerItem> implements Unbinder {
  protected T target;

  public CustomerItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.hideCustomerDateTv = finder.findRequiredViewAsType(source, R.id.hide_customer_date_tv, "field 'hideCustomerDateTv'", TextView.class);
    target.hideCustomerNameTv = finder.findRequiredViewAsType(source, R.id.hide_customer_name_tv, "field 'hideCustomerNameTv'", TextView.class);
    target.hideCustomerPhonenumTv = finder.findRequiredViewAsType(source, R.id.hide_customer_phonenum_tv, "field 'hideCustomerPhonenumTv'", TextView.class);
    // Unlike the other three, this lookup expects an ImageView, so hide_customer_status_iv must
    // point to one.
    target.hideCustomerStatusIv = finder.findRequiredViewAsType(source, R.id.hide_customer_status_iv, "field 'hideCustomerStatusIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the item drop its view references once it is unbound.
    target.hideCustomerDateTv = null;
    target.hideCustomerNameTv = null;
    target.hideCustomerPhonenumTv = null;
    target.hideCustomerStatusIv = null;

    this.target = null;
  }
}
