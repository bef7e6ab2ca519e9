/*
 * Wires the add and edit customer form: the title, the right text button, six text inputs and two
 * containers are looked up in the activity's view and stored in its fields, and only the right
 * text button gets a click handler, which forwards to the activity's onClick. unbind clears every
 * field, then the listener, then the target, after which a second call throws.
 */
package com.renmetra.cwzx.activity.index.customer.addcustomer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of AddCustomerNewActivity, as ButterKnife 8.2.1 generates it.
 */
public class AddCustomerNewActivityUnbinder<T extends AddCustomerNewActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.rightBtn; kept here so the listener can still be removed after that field
   * is nulled.
   */
  private View viewrightTxtBtn;

  public AddCustomerNewActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup is required: a layout missing any of these ids, or holding one with a different
    // view type, fails here when the form opens rather than on first use.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.tv_hometitle, "field 'titleTextView'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightTxtBtn, "field 'rightBtn'", TextView.class);
    target.etCustomerName = finder.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    target.etCustomerSh = finder.findRequiredViewAsType(source, R.id.et_customer_sh, "field 'etCustomerSh'", EditText.class);
    target.etCustomerAddress = finder.findRequiredViewAsType(source, R.id.et_customer_address, "field 'etCustomerAddress'", EditText.class);
    target.etCustomerKpPhone = finder.findRequiredViewAsType(source, R.id.et_customer_kp_phone, "field 'etCustomerKpPhone'", EditText.class);
    target.etCustomerKhh = finder.findRequiredViewAsType(source, R.id.et_customer_khh, "field 'etCustomerKhh'", EditText.class);
    target.etCustomerKhAccount = finder.findRequiredViewAsType(source, R.id.et_customer_kh_account, "field 'etCustomerKhAccount'", EditText.class);
    target.llCustomerDetailContainer = finder.findRequiredViewAsType(source, R.id.ll_customer_detail_container, "field 'llCustomerDetailContainer'", LinearLayout.class);
    target.llGsContainer = finder.findRequiredViewAsType(source, R.id.ll_gs_container, "field 'llGsContainer'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rightTxtBtn, "method 'onClick'");
    viewrightTxtBtn = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap on the right button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.rightBtn = null;
    target.etCustomerName = null;
    target.etCustomerSh = null;
    target.etCustomerAddress = null;
    target.etCustomerKpPhone = null;
    target.etCustomerKhh = null;
    target.etCustomerKhAccount = null;
    target.llCustomerDetailContainer = null;
    target.llGsContainer = null;

    viewrightTxtBtn.setOnClickListener(null);
    viewrightTxtBtn = null;

    this.target = null;
  }
}
