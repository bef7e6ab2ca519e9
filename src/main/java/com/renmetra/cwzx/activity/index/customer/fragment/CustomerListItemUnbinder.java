/*
 * Binds a customer row's name, avatar, delete label and swipe container to the row holder's
 * fields, with no click handlers, and clears them again on unbind.
 */
package com.renmetra.cwzx.activity.index.customer.fragment;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.view.swipelayout.SwipeLayout;

/**
 * Binds the views and clicks of CustomerListItem, as ButterKnife 8.2.1 generates it.
 */
public class CustomerListItemUnbinder<T extends CustomerListItem> implements Unbinder {
  protected T target;

  public CustomerListItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.itemTvCustomerName = finder.findRequiredViewAsType(source, R.id.item_tv_customer_name, "field 'itemTvCustomerName'", TextView.class);
    target.itemTvCustomerImg = finder.findRequiredViewAsType(source, R.id.item_tv_customer_img, "field 'itemTvCustomerImg'", CircleImageView.class);
    // swipeDelete is bound as a plain field only; any tap on it must be wired by the row holder
    // itself, since no listener is set here.
    target.swipeDelete = finder.findRequiredViewAsType(source, R.id.swipe_delete, "field 'swipeDelete'", TextView.class);
    target.swipelayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, so a holder must be bound again before it is unbound a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTvCustomerName = null;
    target.itemTvCustomerImg = null;
    target.swipeDelete = null;
    target.swipelayout = null;

    this.target = null;
  }
}
