/*
 * Puts the fourteen text views of the fee detail screen into the fragment's fields from the given
 * source, and clears them again on unbind. All binding happens once, in the constructor; after
 * that the instance only waits for its single unbind.
 */
package com.renmetra.cwzx.modelxwwy.charge.ui.fragment;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ChargeDetailFragment, as ButterKnife 8.2.1 generates it.
 */
public class ChargeDetailFragmentUnbinder<T extends ChargeDetailFragment> implements Unbinder {
  /**
   * Non-null from the constructor until unbind. Null means the bindings are already cleared.
   */
  protected T target;

  public ChargeDetailFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Every view is required: a layout missing any of these ids makes the constructor fail, and
    // the failure names the quoted field. Fields and ids use the same letters, with two
    // exceptions: chargeDetailDsK reads charge_detail_dsk and chargeDetailZjskTv reads
    // charge_detail_zjsk.
    target.chargeDetailKhbm = finder.findRequiredViewAsType(source, R.id.charge_detail_khbm, "field 'chargeDetailKhbm'", TextView.class);
    target.chargeDetailKhmc = finder.findRequiredViewAsType(source, R.id.charge_detail_khmc, "field 'chargeDetailKhmc'", TextView.class);
    target.chargeDetailVbc1 = finder.findRequiredViewAsType(source, R.id.charge_detail_vbc1, "field 'chargeDetailVbc1'", TextView.class);
    target.chargeDetailSfrq = finder.findRequiredViewAsType(source, R.id.charge_detail_sfrq, "field 'chargeDetailSfrq'", TextView.class);
    target.chargeDetailSjsk = finder.findRequiredViewAsType(source, R.id.charge_detail_sjsk, "field 'chargeDetailSjsk'", TextView.class);
    target.chargeDetailDsK = finder.findRequiredViewAsType(source, R.id.charge_detail_dsk, "field 'chargeDetailDsK'", TextView.class);
    target.chargeDetailJbr = finder.findRequiredViewAsType(source, R.id.charge_detail_jbr, "field 'chargeDetailJbr'", TextView.class);
    target.chargeDetailYfhx = finder.findRequiredViewAsType(source, R.id.charge_detail_yfhx, "field 'chargeDetailYfhx'", TextView.class);
    target.chargeDetailBcyh = finder.findRequiredViewAsType(source, R.id.charge_detail_bcyh, "field 'chargeDetailBcyh'", TextView.class);
    target.chargeDetailHtsk = finder.findRequiredViewAsType(source, R.id.charge_detail_htsk, "field 'chargeDetailHtsk'", TextView.class);
    target.chargeDetailNyumny = finder.findRequiredViewAsType(source, R.id.charge_detail_nyumny, "field 'chargeDetailNyumny'", TextView.class);
    target.chargeDetailZjskTv = finder.findRequiredViewAsType(source, R.id.charge_detail_zjsk, "field 'chargeDetailZjskTv'", TextView.class);
    target.chargeDetailDescribe = finder.findRequiredViewAsType(source, R.id.charge_detail_describe, "field 'chargeDetailDescribe'", TextView.class);
    // This is the last lookup. Adding a view needs a field assignment here and a matching null in
    // unbind.
    target.chargeDetailMethod = finder.findRequiredViewAsType(source, R.id.charge_detail_method, "field 'chargeDetailMethod'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, so the owner must call unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is nulled so the fragment keeps no references to these views. This list must
    // match the one bound in the constructor.
    target.chargeDetailKhbm = null;
    target.chargeDetailKhmc = null;
    target.chargeDetailVbc1 = null;
    target.chargeDetailSfrq = null;
    target.chargeDetailSjsk = null;
    target.chargeDetailDsK = null;
    target.chargeDetailJbr = null;
    target.chargeDetailYfhx = null;
    target.chargeDetailBcyh = null;
    target.chargeDetailHtsk = null;
    target.chargeDetailNyumny = null;
    target.chargeDetailZjskTv = null;
    target.chargeDetailDescribe = null;
    target.chargeDetailMethod = null;

    // Clearing the target turns any later unbind into the exception above.
    this.target = null;
  }
}
