/*
 * Connects FinancialDetailFragment to its layout. The constructor looks up twenty-five required
 * views and stores them in the fragment's fields. It then attaches a debounced click listener to
 * five views, all routed to the fragment's single onClick, which must tell them apart by the View
 * it receives. The five clicked views are also kept in private fields so that unbind can detach
 * their listeners. unbind clears the fragment's fields, then the listeners, then target, and may
 * run only once.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FinancialDetailFragment, as ButterKnife 8.2.1 generates it.
 */
public class FinancialDetailFragment_ViewBinding<T extends FinancialDetailFragment> implements Unbinder {
  protected T target;

  /**
   * The views that carry a listener are held here, apart from the fragment's fields, because
   * unbind still needs them after those fields are nulled.
   */
  private View viewfinancial_detail_date_tv;

  private View viewfinancial_detail_upload_bt;

  private View viewfinancial_detail_return_bt;

  private View viewfinancial_detail_summary_tv;

  private View viewfinancial_detail_pass_bt;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes the finder throw
   * IllegalStateException naming the field. The layout and these types must therefore change
   * together.
   */
  public FinancialDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llScanFail = finder.findRequiredViewAsType(source, R.id.ll_scan_fail, "field 'llScanFail'", LinearLayout.class);
    target.financialDetailCommanyTv = finder.findRequiredViewAsType(source, R.id.financial_detail_commany_tv, "field 'financialDetailCommanyTv'", TextView.class);
    target.financialDetailDateTv = finder.findRequiredViewAsType(source, R.id.financial_detail_date_tv, "field 'financialDetailDateTv'", TextView.class);
    target.financialDetailEndtypeTv = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_tv, "field 'financialDetailEndtypeTv'", TextView.class);
    target.financialDetailMoneyEt = finder.findRequiredViewAsType(source, R.id.financial_detail_money_et, "field 'financialDetailMoneyEt'", EditText.class);
    // financialDetailSummaryTv is bound as an EditText, not a TextView, and it also gets a click
    // listener below, so it is both editable and clickable.
    target.financialDetailSummaryTv = finder.findRequiredViewAsType(source, R.id.financial_detail_summary_tv, "field 'financialDetailSummaryTv'", EditText.class);
    target.financialDetailRemarkEt = finder.findRequiredViewAsType(source, R.id.financial_detail_remark_et, "field 'financialDetailRemarkEt'", EditText.class);
    // Only the FrameLayout itself is bound; nothing inside it is looked up here.
    target.financialDetailIamges = finder.findRequiredViewAsType(source, R.id.financial_detail_iamges, "field 'financialDetailIamges'", FrameLayout.class);
    target.financialDetailExplainEt = finder.findRequiredViewAsType(source, R.id.financial_detail_explain_et, "field 'financialDetailExplainEt'", EditText.class);
    target.financialDetailButtonsFl = finder.findRequiredViewAsType(source, R.id.financial_detail_buttons_fl, "field 'financialDetailButtonsFl'", FrameLayout.class);
    target.financialDetailPassBt = finder.findRequiredViewAsType(source, R.id.financial_detail_pass_bt, "field 'financialDetailPassBt'", Button.class);
    target.financialDetailReturnBt = finder.findRequiredViewAsType(source, R.id.financial_detail_return_bt, "field 'financialDetailReturnBt'", Button.class);
    target.financialDetailUploadBt = finder.findRequiredViewAsType(source, R.id.financial_detail_upload_bt, "field 'financialDetailUploadBt'", Button.class);
    // The three pay-method radio buttons and their RadioGroup, bound below, are stored separately,
    // so the fragment can reach each button directly.
    target.financialDetailEndtypeCashRb = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_cash_rb, "field 'financialDetailEndtypeCashRb'", RadioButton.class);
    target.financialDetailEndtypeBankRb = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_bank_rb, "field 'financialDetailEndtypeBankRb'", RadioButton.class);
    target.financialDetailEndtypeOtherRb = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_other_rb, "field 'financialDetailEndtypeOtherRb'", RadioButton.class);
    target.financialDetailReturnResonTv = finder.findRequiredViewAsType(source, R.id.financial_detail_return_reson_tv, "field 'financialDetailReturnResonTv'", TextView.class);
    target.financialDetailReturnResonLl = finder.findRequiredViewAsType(source, R.id.financial_detail_return_reson_ll, "field 'financialDetailReturnResonLl'", LinearLayout.class);
    // financialDetailAuditingRl is a LinearLayout and financialDetailUploadRl a RelativeLayout,
    // whatever their names suggest; the layout must match these classes.
    target.financialDetailAuditingRl = finder.findRequiredViewAsType(source, R.id.financial_detail_auditing_rl, "field 'financialDetailAuditingRl'", LinearLayout.class);
    target.financialDetailUploadRl = finder.findRequiredViewAsType(source, R.id.financial_detail_upload_rl, "field 'financialDetailUploadRl'", RelativeLayout.class);
    target.financialDetailEndtypeRg = finder.findRequiredViewAsType(source, R.id.financial_detail_endtype_rg, "field 'financialDetailEndtypeRg'", RadioGroup.class);
    target.financialDetailDateLl = finder.findRequiredViewAsType(source, R.id.financial_detail_date_ll, "field 'financialDetailDateLl'", LinearLayout.class);
    target.financialDetailCommanyLl = finder.findRequiredViewAsType(source, R.id.financial_detail_commany_ll, "field 'financialDetailCommanyLl'", LinearLayout.class);
    target.financialDetailExplainLl = finder.findRequiredViewAsType(source, R.id.financial_detail_explain_ll, "field 'financialDetailExplainLl'", LinearLayout.class);
    target.financialDetailZyLl = finder.findRequiredViewAsType(source, R.id.financial_detail_zy_ll, "field 'financialDetailZyLl'", LinearLayout.class);
    // Each clicked view is fetched again with findRequiredView as a plain View. The description
    // string is used only in the error thrown if the id is missing.
    view = finder.findRequiredView(source, R.id.financial_detail_date_tv, "method 'onClick'");
    viewfinancial_detail_date_tv = view;
    // All five listeners call the same onClick. DebouncingOnClickListener drops clicks on any
    // debounced view until its re-enable runs on the next main-thread pass, so a double tap on one
    // button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.financial_detail_upload_bt, "method 'onClick'");
    viewfinancial_detail_upload_bt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return button gets its own listener instance, like the other four, but ends in the same
    // onClick.
    view = finder.findRequiredView(source, R.id.financial_detail_return_bt, "method 'onClick'");
    viewfinancial_detail_return_bt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.financial_detail_summary_tv, "method 'onClick'");
    viewfinancial_detail_summary_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pass button is wired last. Wiring order does not matter, since each view has its own
    // listener.
    view = finder.findRequiredView(source, R.id.financial_detail_pass_bt, "method 'onClick'");
    viewfinancial_detail_pass_bt = view;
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
    // A second unbind throws instead of passing silently, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the views be collected while the fragment object lives on; fragment code
    // that touches them later sees null.
    target.llScanFail = null;
    target.financialDetailCommanyTv = null;
    target.financialDetailDateTv = null;
    target.financialDetailEndtypeTv = null;
    target.financialDetailMoneyEt = null;
    target.financialDetailSummaryTv = null;
    target.financialDetailRemarkEt = null;
    target.financialDetailIamges = null;
    target.financialDetailExplainEt = null;
    target.financialDetailButtonsFl = null;
    target.financialDetailPassBt = null;
    target.financialDetailReturnBt = null;
    target.financialDetailUploadBt = null;
    target.financialDetailEndtypeCashRb = null;
    target.financialDetailEndtypeBankRb = null;
    target.financialDetailEndtypeOtherRb = null;
    target.financialDetailReturnResonTv = null;
    target.financialDetailReturnResonLl = null;
    target.financialDetailAuditingRl = null;
    target.financialDetailUploadRl = null;
    target.financialDetailEndtypeRg = null;
    target.financialDetailDateLl = null;
    target.financialDetailCommanyLl = null;
    target.financialDetailExplainLl = null;
    target.financialDetailZyLl = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target and would keep the fragment reachable from a view that outlives it.
    viewfinancial_detail_date_tv.setOnClickListener(null);
    viewfinancial_detail_date_tv = null;
    viewfinancial_detail_upload_bt.setOnClickListener(null);
    viewfinancial_detail_upload_bt = null;
    viewfinancial_detail_return_bt.setOnClickListener(null);
    viewfinancial_detail_return_bt = null;
    viewfinancial_detail_summary_tv.setOnClickListener(null);
    viewfinancial_detail_summary_tv = null;
    viewfinancial_detail_pass_bt.setOnClickListener(null);
    viewfinancial_detail_pass_bt = null;

    // Clearing target last arms the guard at the top of unbind.
    this.target = null;
  }
}
