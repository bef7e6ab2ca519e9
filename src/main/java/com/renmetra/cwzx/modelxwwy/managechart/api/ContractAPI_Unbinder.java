/*
 * Attaches one view to a ContractAPI object: the constructor looks up the tv_contract_all_money
 * TextView through the Finder and stores it in tvContractZy, and unbind clears that field and then
 * the stored target.
 */
package com.renmetra.cwzx.modelxwwy.managechart.api;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ContractAPI, as ButterKnife 8.2.1 generates it.
 */
public class ContractAPI_Unbinder<T extends ContractAPI> implements Unbinder {
  protected T target;

  public ContractAPI_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvContractZy = finder.findRequiredViewAsType(source, R.id.tv_contract_all_money, "field 'tvContractZy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the first unbind sets target to null, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContractZy = null;

    this.target = null;
  }
}
