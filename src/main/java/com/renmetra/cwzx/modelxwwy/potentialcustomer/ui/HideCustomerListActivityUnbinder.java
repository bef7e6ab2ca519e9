/*
 * Wires the title, the add image and the search layout of HideCustomerListActivity into its
 * fields. unbind nulls them and drops the activity, and a second unbind throws.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of HideCustomerListActivity, as ButterKnife 8.2.1 generates it.
 */
public class HideCustomerListActivityUnbinder<T extends HideCustomerListActivity> implements Unbinder {
  protected T target;

  public HideCustomerListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.addCustomerImageV = finder.findRequiredViewAsType(source, R.id.add_customer_imageV, "field 'addCustomerImageV'", ImageView.class);
    // Each lookup throws if its id is missing or the view has another class, and the message names
    // the field.
    target.searchLayout = finder.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.addCustomerImageV = null;
    target.searchLayout = null;

    // Clearing target last makes it the flag that the null check tests.
    this.target = null;
  }
}
