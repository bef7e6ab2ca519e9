/*
 * Wires a list row: it finds eight views in the source, stores them in the row's fields, and makes
 * taps on the remind view call the row's remind method. The remind view is looked up twice, once
 * for the remind field and once for the click. The second reference is kept here so unbind can
 * remove the listener. Unbind must run only once; it nulls the fields, detaches the click and
 * drops the target.
 */
package com.renmetra.cwzx.modelxwwy.accounts.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of AccountsItem, as ButterKnife 8.2.1 generates it.
 */
public class AccountsItem_ViewBinding<T extends AccountsItem> implements Unbinder {
  protected T target;

  /**
   * Kept only to detach the click listener during unbind; the row's own remind field is nulled
   * separately.
   */
  private View viewaccounts_list_item_remind;

  public AccountsItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.accountsListItem = finder.findRequiredViewAsType(source, R.id.accounts_list_item, "field 'accountsListItem'", RelativeLayout.class);
    target.accountsListItemNameLl = finder.findRequiredViewAsType(source, R.id.accounts_list_item_name_ll, "field 'accountsListItemNameLl'", RelativeLayout.class);
    target.company = finder.findRequiredViewAsType(source, R.id.accounts_list_item_company, "field 'company'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.accounts_list_item_date, "field 'date'", TextView.class);
    target.ctime = finder.findRequiredViewAsType(source, R.id.accounts_list_item_ctime, "field 'ctime'", TextView.class);
    target.state = finder.findRequiredViewAsType(source, R.id.accounts_list_item_state, "field 'state'", TextView.class);
    target.remind = finder.findRequiredViewAsType(source, R.id.accounts_list_item_remind, "field 'remind'", TextView.class);
    target.enterpriseType = finder.findRequiredViewAsType(source, R.id.accounts_list_enterprise_type, "field 'enterpriseType'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.accounts_list_item_remind, "method 'remind'");
    viewaccounts_list_item_remind = view;
    // The debouncing listener drops taps that arrive before the first one has been handled, so a
    // quick double tap runs remind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remind(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountsListItem = null;
    target.accountsListItemNameLl = null;
    target.company = null;
    target.date = null;
    target.ctime = null;
    target.state = null;
    target.remind = null;
    target.enterpriseType = null;

    viewaccounts_list_item_remind.setOnClickListener(null);
    viewaccounts_list_item_remind = null;

    this.target = null;
  }
}
