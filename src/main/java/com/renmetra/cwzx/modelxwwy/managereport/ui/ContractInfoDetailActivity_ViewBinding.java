/*
 * Connects ContractInfoDetailActivity to its layout: the title bar, the title text and two
 * customer detail text views are found by id and assigned to the activity's fields in the
 * constructor. unbind nulls those four fields and the stored target, and a second call throws
 * IllegalStateException. No clicks are bound.
 */
package com.renmetra.cwzx.modelxwwy.managereport.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ContractInfoDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class ContractInfoDetailActivity_ViewBinding<T extends ContractInfoDetailActivity> implements Unbinder {
  protected T target;

  public ContractInfoDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // titleBar is looked up as a LinearLayout, so the title_bar view in the layout must be one, or
    // the lookup fails.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_center_textview, "field 'titleTextView'", TextView.class);
    target.tvContractDetailCorpName = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_corp_name, "field 'tvContractDetailCorpName'", TextView.class);
    target.tvContractDetailCorpbm = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_corpbm, "field 'tvContractDetailCorpbm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.titleTextView = null;
    target.tvContractDetailCorpName = null;
    target.tvContractDetailCorpbm = null;

    this.target = null;
  }
}
