/*
 * Binds the search screen's result container, search box, finish label and clear icon, and sends
 * taps on the finish label to the activity's onClick; unbind clears the fields, then the listener,
 * then the target.
 */
package com.renmetra.cwzx.activity.index.customer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of CustomerSearchActivity, as ButterKnife 8.2.1 generates it.
 */
public class CustomerSearchActivityUnbinder<T extends CustomerSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.finishTv; this separate reference lets unbind remove the listener after
   * that field is nulled.
   */
  private View viewtv_common_search_to;

  public CustomerSearchActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.flCustomerSearchList = finder.findRequiredViewAsType(source, R.id.fl_customer_search_list, "field 'flCustomerSearchList'", FrameLayout.class);
    target.searchEdit = finder.findRequiredViewAsType(source, R.id.et_common_search, "field 'searchEdit'", EditText.class);
    target.finishTv = finder.findRequiredViewAsType(source, R.id.tv_common_search_to, "field 'finishTv'", TextView.class);
    // The clear icon is bound as a field but gets no listener here, so any handling of it lives in
    // the activity.
    target.ivCommonSearchDelete = finder.findRequiredViewAsType(source, R.id.iv_common_search_delete, "field 'ivCommonSearchDelete'", ImageView.class);
    // Looked up again by the same id as finishTv, so both references name one view.
    view = finder.findRequiredView(source, R.id.tv_common_search_to, "method 'onClick'");
    viewtv_common_search_to = view;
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

    target.flCustomerSearchList = null;
    target.searchEdit = null;
    target.finishTv = null;
    target.ivCommonSearchDelete = null;

    viewtv_common_search_to.setOnClickListener(null);
    viewtv_common_search_to = null;

    this.target = null;
  }
}
