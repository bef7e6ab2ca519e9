/*
 * Binds the name, code and phone texts and the row container of a scanned customer row into the
 * item's fields, and clears them on unbind.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.item;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ScanCustomerItem, as ButterKnife 8.2.1 generates it.
 */
public class ScanCustomerItemBinding<T extends ScanCustomerItem> implements Unbinder {
  protected T target;

  public ScanCustomerItemBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.customerName = finder.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerCode = finder.findRequiredViewAsType(source, R.id.customer_code, "field 'customerCode'", TextView.class);
    target.customerItemRl = finder.findRequiredViewAsType(source, R.id.customer_item_rl, "field 'customerItemRl'", RelativeLayout.class);
    // Unlike the other ids, tvItemPhone is camel case, and the layout must spell it exactly that
    // way.
    target.tvItemPhone = finder.findRequiredViewAsType(source, R.id.tvItemPhone, "field 'tvItemPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding cannot be unbound again; the owner must unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customerName = null;
    target.customerCode = null;
    target.customerItemRl = null;
    target.tvItemPhone = null;

    this.target = null;
  }
}
