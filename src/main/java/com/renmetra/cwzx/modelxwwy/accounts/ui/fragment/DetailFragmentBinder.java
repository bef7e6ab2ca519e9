/*
 * Binds the customer detail screen: the tab group and its four operation buttons, the panel areas
 * and their arrow, twelve customer text fields, and the time, tip and action texts of the do and
 * remind rows. All lookups run in the constructor, and a missing id or wrong view class stops it
 * with an exception. Taps on both action texts go to onViewClick, which tells them apart by the
 * view it receives.
 */
package com.renmetra.cwzx.modelxwwy.accounts.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of DetailFragment, as ButterKnife 8.2.1 generates it.
 */
public class DetailFragmentBinder<T extends DetailFragment> implements Unbinder {
  /**
   * The bound fragment. Unbind sets it to null, so a later unbind sees that and throws instead of
   * clearing twice.
   */
  protected T target;

  /**
   * Holds the same view as tabContentDo, so the listener can still be removed after that field is
   * cleared.
   */
  private View viewdetail_tab_content_do_tv;

  /**
   * Plays the same role for the remind action view, tabContentRemind.
   */
  private View viewdetail_tab_content_remind_tv;

  public DetailFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for both click lookups; each listener is attached before the variable is overwritten.
    View view;
    target.operateChangeTab = finder.findRequiredViewAsType(source, R.id.detail_operate_change_tab_rg, "field 'operateChangeTab'", RadioGroup.class);
    target.detailSendInvoice = finder.findRequiredViewAsType(source, R.id.detail_send_invoice, "field 'detailSendInvoice'", RadioButton.class);
    target.detailCopyInvoice = finder.findRequiredViewAsType(source, R.id.detail_copy_invoice, "field 'detailCopyInvoice'", RadioButton.class);
    target.detailClean = finder.findRequiredViewAsType(source, R.id.detail_clean, "field 'detailClean'", RadioButton.class);
    target.detailVoucher = finder.findRequiredViewAsType(source, R.id.detail_voucher, "field 'detailVoucher'", RadioButton.class);
    // The field name differs from its id, and the quoted text is the field name, so an error
    // message names sendedInvoiceArea rather than the id.
    target.sendedInvoiceArea = finder.findRequiredViewAsType(source, R.id.detail_operate_area_rl, "field 'sendedInvoiceArea'", RelativeLayout.class);
    target.detailTabContentAreaRl = finder.findRequiredViewAsType(source, R.id.detail_tab_content_area_rl, "field 'detailTabContentAreaRl'", RelativeLayout.class);
    // Twelve text views, one per customer field, in the same order as CustomerDetail's getters
    // from customer code to proxy amount.
    target.detailCustomerCodeTv = finder.findRequiredViewAsType(source, R.id.detail_customer_code_tv, "field 'detailCustomerCodeTv'", TextView.class);
    target.detailCustomerNameTv = finder.findRequiredViewAsType(source, R.id.detail_customer_name_tv, "field 'detailCustomerNameTv'", TextView.class);
    target.detailCustomerAccountingTv = finder.findRequiredViewAsType(source, R.id.detail_customer_accounting_tv, "field 'detailCustomerAccountingTv'", TextView.class);
    target.detailCustomerLinkmanTv = finder.findRequiredViewAsType(source, R.id.detail_customer_linkman_tv, "field 'detailCustomerLinkmanTv'", TextView.class);
    target.detailCustomerPhoneTv = finder.findRequiredViewAsType(source, R.id.detail_customer_phone_tv, "field 'detailCustomerPhoneTv'", TextView.class);
    target.detailCustomerAddressTv = finder.findRequiredViewAsType(source, R.id.detail_customer_address_tv, "field 'detailCustomerAddressTv'", TextView.class);
    target.detailCustomerStateTv = finder.findRequiredViewAsType(source, R.id.detail_customer_state_tv, "field 'detailCustomerStateTv'", TextView.class);
    target.detailCustomerTaxStateTv = finder.findRequiredViewAsType(source, R.id.detail_customer_tax_state_tv, "field 'detailCustomerTaxStateTv'", TextView.class);
    target.detailCustomerChargeStateTv = finder.findRequiredViewAsType(source, R.id.detail_customer_charge_state_tv, "field 'detailCustomerChargeStateTv'", TextView.class);
    target.detailCustomerContractStateTv = finder.findRequiredViewAsType(source, R.id.detail_customer_contract_state_tv, "field 'detailCustomerContractStateTv'", TextView.class);
    target.detailCustomerOverdueMnyTv = finder.findRequiredViewAsType(source, R.id.detail_customer_overdue_mny_tv, "field 'detailCustomerOverdueMnyTv'", TextView.class);
    target.detailCustomerProxyMnyTv = finder.findRequiredViewAsType(source, R.id.detail_customer_proxy_mny_tv, "field 'detailCustomerProxyMnyTv'", TextView.class);
    // The do row comes first with its time, tip and tappable action text; the remind row follows
    // with the same three parts plus its own area.
    target.tabContentTime = finder.findRequiredViewAsType(source, R.id.detail_tab_content_time_tv, "field 'tabContentTime'", TextView.class);
    target.tabContentTip = finder.findRequiredViewAsType(source, R.id.detail_tab_content_tip_tv, "field 'tabContentTip'", TextView.class);
    target.tabContentDo = finder.findRequiredViewAsType(source, R.id.detail_tab_content_do_tv, "field 'tabContentDo'", TextView.class);
    target.tabContentRemindTime = finder.findRequiredViewAsType(source, R.id.detail_tab_content_remind_time_tv, "field 'tabContentRemindTime'", TextView.class);
    target.tabContentRemindTip = finder.findRequiredViewAsType(source, R.id.detail_tab_content_remind_tip_tv, "field 'tabContentRemindTip'", TextView.class);
    target.tabContentRemind = finder.findRequiredViewAsType(source, R.id.detail_tab_content_remind_tv, "field 'tabContentRemind'", TextView.class);
    target.detailTabContentRemindAreaRl = finder.findRequiredViewAsType(source, R.id.detail_tab_content_remind_area_rl, "field 'detailTabContentRemindAreaRl'", RelativeLayout.class);
    // This is an ImageView, unlike the text views around it; the class given here must match the
    // view in the layout or the lookup fails.
    target.detailTabContentNext = finder.findRequiredViewAsType(source, R.id.detail_tab_content_next, "field 'detailTabContentNext'", ImageView.class);
    // Fetches the view again without a cast, since a click listener needs only a View; the
    // description marks this as a method binding in any error.
    view = finder.findRequiredView(source, R.id.detail_tab_content_do_tv, "method 'onViewClick'");
    viewdetail_tab_content_do_tv = view;
    // The debouncing listener ignores a tap that arrives before the previous one is handled, so a
    // quick double press calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remind text gets its own listener object but the same handler.
    view = finder.findRequiredView(source, R.id.detail_tab_content_remind_tv, "method 'onViewClick'");
    viewdetail_tab_content_remind_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first so the fragment holds no views once its view is gone; the listener
    // views below are private to this binder.
    target.operateChangeTab = null;
    target.detailSendInvoice = null;
    target.detailCopyInvoice = null;
    target.detailClean = null;
    target.detailVoucher = null;
    target.sendedInvoiceArea = null;
    target.detailTabContentAreaRl = null;
    target.detailCustomerCodeTv = null;
    target.detailCustomerNameTv = null;
    target.detailCustomerAccountingTv = null;
    target.detailCustomerLinkmanTv = null;
    target.detailCustomerPhoneTv = null;
    target.detailCustomerAddressTv = null;
    target.detailCustomerStateTv = null;
    target.detailCustomerTaxStateTv = null;
    target.detailCustomerChargeStateTv = null;
    target.detailCustomerContractStateTv = null;
    target.detailCustomerOverdueMnyTv = null;
    target.detailCustomerProxyMnyTv = null;
    target.tabContentTime = null;
    target.tabContentTip = null;
    target.tabContentDo = null;
    target.tabContentRemindTime = null;
    target.tabContentRemindTip = null;
    target.tabContentRemind = null;
    target.detailTabContentRemindAreaRl = null;
    target.detailTabContentNext = null;

    // Removing the listeners drops their captured reference to target, so a view that is still
    // alive does not keep the fragment reachable.
    viewdetail_tab_content_do_tv.setOnClickListener(null);
    viewdetail_tab_content_do_tv = null;
    viewdetail_tab_content_remind_tv.setOnClickListener(null);
    viewdetail_tab_content_remind_tv = null;

    // Set last; this is the value the check at the top reads.
    this.target = null;
  }
}
