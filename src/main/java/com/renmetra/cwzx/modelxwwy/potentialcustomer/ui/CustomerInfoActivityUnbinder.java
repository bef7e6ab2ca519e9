/*
 * Wires fourteen views of CustomerInfoActivity's layout into the activity and clears them again,
 * from the title and buttons to the editable customer fields. The constructor finds each view by
 * id in source, casts it and stores it on target. unbind nulls the same fields and then target, so
 * each change must touch both lists. A failed lookup throws with the field's description string in
 * its message.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of CustomerInfoActivity, as ButterKnife 8.2.1 generates it.
 */
public class CustomerInfoActivityUnbinder<T extends CustomerInfoActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards.
   */
  protected T target;

  /**
   * All fourteen views are fetched up front, and one missing id or wrong class aborts the binding.
   */
  public CustomerInfoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.customerStatusTv = finder.findRequiredViewAsType(source, R.id.customer_status_tv, "field 'customerStatusTv'", TextView.class);
    target.customerInfoSaveBtn = finder.findRequiredViewAsType(source, R.id.customer_info_save_btn, "field 'customerInfoSaveBtn'", TextView.class);
    target.endModifyerTv = finder.findRequiredViewAsType(source, R.id.end_modifyer_tv, "field 'endModifyerTv'", TextView.class);
    target.customerFollowHisLayout = finder.findRequiredViewAsType(source, R.id.customer_follow_his_layout, "field 'customerFollowHisLayout'", LinearLayout.class);
    // Bound as a ViewAnimator, so any subclass of it at this id, such as ViewFlipper, passes the
    // cast.
    target.hideCustomerVanimation = finder.findRequiredViewAsType(source, R.id.hide_customer_Vanimation, "field 'hideCustomerVanimation'", ViewAnimator.class);
    target.nextFollowDataTv = finder.findRequiredViewAsType(source, R.id.next_follow_data_tv, "field 'nextFollowDataTv'", TextView.class);
    // The field nextFollowDateLayout is looked up under next_follow_data_layout. The add and
    // follow screens bind their field of the same name from a different id.
    target.nextFollowDateLayout = finder.findRequiredViewAsType(source, R.id.next_follow_data_layout, "field 'nextFollowDateLayout'", LinearLayout.class);
    target.customerCreateDateTv = finder.findRequiredViewAsType(source, R.id.customer_create_date_tv, "field 'customerCreateDateTv'", TextView.class);
    target.customerNameEditText = finder.findRequiredViewAsType(source, R.id.customer_name_editText, "field 'customerNameEditText'", EditText.class);
    target.customerMobileEditText = finder.findRequiredViewAsType(source, R.id.customer_mobile_editText, "field 'customerMobileEditText'", EditText.class);
    target.customerRequireEditText = finder.findRequiredViewAsType(source, R.id.customer_require_editText, "field 'customerRequireEditText'", EditText.class);
    target.customerEmailEditText = finder.findRequiredViewAsType(source, R.id.customer_email_editText, "field 'customerEmailEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, once the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.titleTv = null;
    target.customerStatusTv = null;
    target.customerInfoSaveBtn = null;
    target.endModifyerTv = null;
    target.customerFollowHisLayout = null;
    target.hideCustomerVanimation = null;
    target.nextFollowDataTv = null;
    target.nextFollowDateLayout = null;
    target.customerCreateDateTv = null;
    target.customerNameEditText = null;
    target.customerMobileEditText = null;
    target.customerRequireEditText = null;
    target.customerEmailEditText = null;

    // This is the last step, after every field is cleared, so the guard above only trips on a true
    // second call.
    this.target = null;
  }
}
