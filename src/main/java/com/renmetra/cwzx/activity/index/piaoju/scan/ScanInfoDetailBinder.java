/*
 * Fills thirteen view fields of the scan detail activity (its title bar, the text rows and two
 * layouts) from the layout given as source, and sets them all back to null in unbind. No click
 * listeners are attached. The target is held between construction and unbind, and unbind may run
 * only once.
 */
package com.renmetra.cwzx.activity.index.piaoju.scan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ScanInfoDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class ScanInfoDetailBinder<T extends ScanInfoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required and typed: a missing id or a view of another class throws, naming the
   * quoted field, so renaming an id in the layout means changing it here too.
   */
  public ScanInfoDetailBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.kperComNameTv = finder.findRequiredViewAsType(source, R.id.kperComNameTv, "field 'kperComNameTv'", TextView.class);
    target.kpdate_tv = finder.findRequiredViewAsType(source, R.id.kpdate_tv, "field 'kpdate_tv'", TextView.class);
    target.kpfplx_tv = finder.findRequiredViewAsType(source, R.id.kpfplx_tv, "field 'kpfplx_tv'", TextView.class);
    target.kpmoney_tv = finder.findRequiredViewAsType(source, R.id.kpmoney_tv, "field 'kpmoney_tv'", TextView.class);
    target.kpcode_tv = finder.findRequiredViewAsType(source, R.id.kpcode_tv, "field 'kpcode_tv'", TextView.class);
    target.fpnum_tv = finder.findRequiredViewAsType(source, R.id.fpnum_tv, "field 'fpnum_tv'", TextView.class);
    // These three ids differ in spelling from their fields, so searching the layout by field name
    // will not find them.
    target.noTaxMoneyTv = finder.findRequiredViewAsType(source, R.id.no_tax_money_tv, "field 'noTaxMoneyTv'", TextView.class);
    target.taxTv = finder.findRequiredViewAsType(source, R.id.tax_tv, "field 'taxTv'", TextView.class);
    target.jymCodeTv = finder.findRequiredViewAsType(source, R.id.jym_code_tv, "field 'jymCodeTv'", TextView.class);
    target.fplxLayout = finder.findRequiredViewAsType(source, R.id.fplxLayout, "field 'fplxLayout'", LinearLayout.class);
    target.detailLayout = finder.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.titleTv = null;
    target.kperComNameTv = null;
    target.kpdate_tv = null;
    target.kpfplx_tv = null;
    target.kpmoney_tv = null;
    target.kpcode_tv = null;
    target.fpnum_tv = null;
    target.noTaxMoneyTv = null;
    target.taxTv = null;
    target.jymCodeTv = null;
    target.fplxLayout = null;
    target.detailLayout = null;

    // Releases the activity and arms the check above.
    this.target = null;
  }
}
