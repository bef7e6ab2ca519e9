/*
 * Wires the views of CustomerAddActivity's layout into the activity's fields and clears them
 * again. The constructor runs once, looks up each view by id in source through the Finder and
 * stores it on target. unbind later nulls the same fields, so the two lists must stay in step when
 * a view is added or removed. unbind works only once, and a second call throws.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of CustomerAddActivity, as ButterKnife 8.2.1 generates it.
 */
public class CustomerAddActivityUnbinder<T extends CustomerAddActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public CustomerAddActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view is
    // not of the given class, and the message names the field through its description string.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.customerNameEditText = finder.findRequiredViewAsType(source, R.id.customer_name_editText, "field 'customerNameEditText'", EditText.class);
    target.customerMobileEditText = finder.findRequiredViewAsType(source, R.id.customer_mobile_editText, "field 'customerMobileEditText'", EditText.class);
    target.customerRequireEditText = finder.findRequiredViewAsType(source, R.id.customer_require_editText, "field 'customerRequireEditText'", EditText.class);
    target.nextFollowDataTv = finder.findRequiredViewAsType(source, R.id.next_follow_data_tv, "field 'nextFollowDataTv'", TextView.class);
    target.customerEmailEditText = finder.findRequiredViewAsType(source, R.id.customer_email_editText, "field 'customerEmailEditText'", EditText.class);
    target.nextFollowDateLayout = finder.findRequiredViewAsType(source, R.id.next_follow_date_layout, "field 'nextFollowDateLayout'", LinearLayout.class);
    target.followerTv = finder.findRequiredViewAsType(source, R.id.follower_tv, "field 'followerTv'", TextView.class);
    target.followerLayout = finder.findRequiredViewAsType(source, R.id.follower_layout, "field 'followerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.titleTv = null;
    target.customerNameEditText = null;
    target.customerMobileEditText = null;
    target.customerRequireEditText = null;
    target.nextFollowDataTv = null;
    target.customerEmailEditText = null;
    target.nextFollowDateLayout = null;
    target.followerTv = null;
    target.followerLayout = null;

    // Dropping target too means the activity is no longer reachable through this binder, even if
    // the binder itself is still referenced.
    this.target = null;
  }
}
