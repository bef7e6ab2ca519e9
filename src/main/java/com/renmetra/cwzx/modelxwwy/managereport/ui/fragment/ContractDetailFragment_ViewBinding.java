/*
 * Fills the eleven TextView fields of ContractDetailFragment from its layout: the constructor
 * finds each view by its tv_contract_detail_ id and stores it, and unbind sets all of them back to
 * null and forgets the target. The fields are assigned directly from this class, so they cannot be
 * private in the fragment. A second unbind throws IllegalStateException.
 */
package com.renmetra.cwzx.modelxwwy.managereport.ui.fragment;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ContractDetailFragment, as ButterKnife 8.2.1 generates it.
 */
public class ContractDetailFragment_ViewBinding<T extends ContractDetailFragment> implements Unbinder {
  protected T target;

  public ContractDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a TextView makes the
    // constructor throw, naming the field from the description string.
    target.tvContractDetailQddate = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_qddate, "field 'tvContractDetailQddate'", TextView.class);
    // Field names and ids do not always match here (tvContractBm reads
    // tv_contract_detail_contractbm), so a rename on either side must be repeated on this line.
    target.tvContractBm = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_contractbm, "field 'tvContractBm'", TextView.class);
    target.tvContractDetailStartdate = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_startdate, "field 'tvContractDetailStartdate'", TextView.class);
    target.tvContractDetailAllmoney = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_allmoney, "field 'tvContractDetailAllmoney'", TextView.class);
    target.tvContractDetailHtyh = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_htyh, "field 'tvContractDetailHtyh'", TextView.class);
    target.tvContractDetailHkall = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_hkall, "field 'tvContractDetailHkall'", TextView.class);
    target.tvContractDetailHkyh = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_hkyh, "field 'tvContractDetailHkyh'", TextView.class);
    target.tvContractDetailQkall = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_qkall, "field 'tvContractDetailQkall'", TextView.class);
    // These assignments depend on the exact field names in the fragment, including the two with
    // underscore names.
    target.tv_contract_detail_unduerece = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_unduerece, "field 'tv_contract_detail_unduerece'", TextView.class);
    target.tvContractDetailWritedate = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_writedate, "field 'tvContractDetailWritedate'", TextView.class);
    target.tv_contract_detail_type = finder.findRequiredViewAsType(source, R.id.tv_contract_detail_type, "field 'tv_contract_detail_type'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is cleared here; a field added to one list needs adding
    // to the other.
    target.tvContractDetailQddate = null;
    target.tvContractBm = null;
    target.tvContractDetailStartdate = null;
    target.tvContractDetailAllmoney = null;
    target.tvContractDetailHtyh = null;
    target.tvContractDetailHkall = null;
    target.tvContractDetailHkyh = null;
    target.tvContractDetailQkall = null;
    target.tv_contract_detail_unduerece = null;
    target.tvContractDetailWritedate = null;
    target.tv_contract_detail_type = null;

    this.target = null;
  }
}
