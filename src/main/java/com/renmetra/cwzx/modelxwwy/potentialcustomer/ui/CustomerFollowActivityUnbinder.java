/*
 * Wires the fourteen views of CustomerFollowActivity's layout into its fields and clears them on
 * unbind. The constructor takes each view from source by id, casts it to the field's class and
 * stores it on target. unbind nulls the same fields in the same order and then drops target. Some
 * fields keep snake_case names, and each description string quotes the name exactly as declared,
 * so a failed lookup names the right field.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of CustomerFollowActivity, as ButterKnife 8.2.1 generates it.
 */
public class CustomerFollowActivityUnbinder<T extends CustomerFollowActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Every lookup runs at construction, so a layout that lacks any of these ids fails here rather
   * than when the activity later reads the field.
   */
  public CustomerFollowActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.followReBackEditTv = finder.findRequiredViewAsType(source, R.id.follow_reback_edit, "field 'followReBackEditTv'", EditText.class);
    target.customer_codenum_edit = finder.findRequiredViewAsType(source, R.id.customer_codenum_edit, "field 'customer_codenum_edit'", EditText.class);
    target.next_follow_data_tv = finder.findRequiredViewAsType(source, R.id.next_follow_data_tv, "field 'next_follow_data_tv'", TextView.class);
    target.nextFollowDateLayout = finder.findRequiredViewAsType(source, R.id.next_follow_date_layout, "field 'nextFollowDateLayout'", LinearLayout.class);
    target.next_follower_tv = finder.findRequiredViewAsType(source, R.id.next_follower_tv, "field 'next_follower_tv'", TextView.class);
    target.nextFollowerLayout = finder.findRequiredViewAsType(source, R.id.next_follower_layout, "field 'nextFollowerLayout'", LinearLayout.class);
    target.turn_customer_layout = finder.findRequiredViewAsType(source, R.id.turn_customer_layout, "field 'turn_customer_layout'", LinearLayout.class);
    target.turn_customer_imageV = finder.findRequiredViewAsType(source, R.id.turn_customer_imageV, "field 'turn_customer_imageV'", ImageView.class);
    target.turnCustomerTv = finder.findRequiredViewAsType(source, R.id.turn_customer_tv, "field 'turnCustomerTv'", TextView.class);
    target.turn_customer_dis_layout = finder.findRequiredViewAsType(source, R.id.turn_customer_dis_layout, "field 'turn_customer_dis_layout'", LinearLayout.class);
    target.overBtn = finder.findRequiredViewAsType(source, R.id.over_btn, "field 'overBtn'", TextView.class);
    target.saveCustomerInfoBtn = finder.findRequiredViewAsType(source, R.id.save_customerinfo_btn, "field 'saveCustomerInfoBtn'", TextView.class);
    // Bound as a RadioGroup, so this id must sit on the group itself; if it sat on one of the
    // group's buttons, the cast would fail.
    target.rg_company_native_ = finder.findRequiredViewAsType(source, R.id.rg_company_native_, "field 'rg_company_native_'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.followReBackEditTv = null;
    target.customer_codenum_edit = null;
    target.next_follow_data_tv = null;
    target.nextFollowDateLayout = null;
    target.next_follower_tv = null;
    target.nextFollowerLayout = null;
    target.turn_customer_layout = null;
    target.turn_customer_imageV = null;
    target.turnCustomerTv = null;
    target.turn_customer_dis_layout = null;
    target.overBtn = null;
    target.saveCustomerInfoBtn = null;
    target.rg_company_native_ = null;

    // Releases the activity so this binder no longer keeps it reachable.
    this.target = null;
  }
}
