/*
 * Connects FinancialItem, a row of the bill list, to its layout. The constructor looks up twelve
 * required views by id and stores each in the item's field of the same purpose: company, time,
 * bill picture, uploader, settlement, summary, amount, state, two divider lines and two layouts.
 * It attaches no click listeners, so any reaction to taps must come from elsewhere. unbind nulls
 * all twelve fields and then target, and a second call throws. Each view's class here must match
 * the layout, or construction fails.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FinancialItem, as ButterKnife 8.2.1 generates it.
 */
public class FinancialItemUnbinder<T extends FinancialItem> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a different view
   * class there, makes the constructor throw IllegalStateException naming the field.
   */
  public FinancialItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.financialListItemCompany = finder.findRequiredViewAsType(source, R.id.financial_list_item_company, "field 'financialListItemCompany'", TextView.class);
    target.financialListItemCtime = finder.findRequiredViewAsType(source, R.id.financial_list_item_ctime, "field 'financialListItemCtime'", TextView.class);
    // The bill picture is an ImageView, unlike the text fields around it.
    target.financialListItemBill = finder.findRequiredViewAsType(source, R.id.financial_list_item_bill, "field 'financialListItemBill'", ImageView.class);
    target.financialListItemUploader = finder.findRequiredViewAsType(source, R.id.financial_list_item_uploader, "field 'financialListItemUploader'", TextView.class);
    target.financialListItemSettlement = finder.findRequiredViewAsType(source, R.id.financial_list_item_settlement, "field 'financialListItemSettlement'", TextView.class);
    target.financialListItemSummary = finder.findRequiredViewAsType(source, R.id.financial_list_item_summary, "field 'financialListItemSummary'", TextView.class);
    target.financialListItemAmount = finder.findRequiredViewAsType(source, R.id.financial_list_item_amount, "field 'financialListItemAmount'", TextView.class);
    // financialListItemNameLl is bound as a RelativeLayout even though its name ends in Ll, so the
    // view at that id must be a RelativeLayout.
    target.financialListItemNameLl = finder.findRequiredViewAsType(source, R.id.financial_list_item_name_ll, "field 'financialListItemNameLl'", RelativeLayout.class);
    target.financialListItemState = finder.findRequiredViewAsType(source, R.id.financial_list_item_state, "field 'financialListItemState'", TextView.class);
    // financialLine is a TextView while financialVerticalLine is an ImageView. Both must keep
    // these classes in the layout or the cast fails.
    target.financialLine = finder.findRequiredViewAsType(source, R.id.financial_line, "field 'financialLine'", TextView.class);
    target.financialVerticalLine = finder.findRequiredViewAsType(source, R.id.financial_vertical_line, "field 'financialVerticalLine'", ImageView.class);
    // financialListItem is the row's RelativeLayout, bound like any other field and cleared with
    // the rest.
    target.financialListItem = finder.findRequiredViewAsType(source, R.id.financial_list_item, "field 'financialListItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so a repeat call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the row views be collected while the item object lives on. Item code that
    // runs afterwards sees null fields.
    target.financialListItemCompany = null;
    target.financialListItemCtime = null;
    target.financialListItemBill = null;
    target.financialListItemUploader = null;
    target.financialListItemSettlement = null;
    target.financialListItemSummary = null;
    target.financialListItemAmount = null;
    target.financialListItemNameLl = null;
    target.financialListItemState = null;
    target.financialLine = null;
    target.financialVerticalLine = null;
    target.financialListItem = null;

    this.target = null;
  }
}
