/*
 * Finds the views of the invoice application detail screen in the given source and stores them in
 * the target's fields, then clears them on unbind. Every lookup is required and typed.
 * Construction throws if the layout lacks one of these ids or holds another view type there. No
 * click listeners are set, so unbind only nulls fields.
 */
package com.renmetra.cwzx.activity.index.kptj;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.LListView;

/**
 * Binds the views and clicks of KpDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class KpDetailUnbinder<T extends KpDetailActivity> implements Unbinder {
  /**
   * Kept between construction and the single allowed unbind.
   */
  protected T target;

  public KpDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error raised when the lookup fails.
    target.kpDetailLayout = finder.findRequiredViewAsType(source, R.id.kpDetailLayout, "field 'kpDetailLayout'", LinearLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.KpCompanyNameTv = finder.findRequiredViewAsType(source, R.id.KpCompanyNameTv, "field 'KpCompanyNameTv'", TextView.class);
    target.kpStatusTv = finder.findRequiredViewAsType(source, R.id.kpStatusTv, "field 'kpStatusTv'", TextView.class);
    // The field kpTypeTv comes from the id kp_type_Tv, and kpShenqingDateTv from
    // kp_shenqingDateTv, so neither id matches its field name.
    target.kpTypeTv = finder.findRequiredViewAsType(source, R.id.kp_type_Tv, "field 'kpTypeTv'", TextView.class);
    target.kpShenqingDateTv = finder.findRequiredViewAsType(source, R.id.kp_shenqingDateTv, "field 'kpShenqingDateTv'", TextView.class);
    // Each buyer row is bound as a LinearLayout followed by its text view, in pairs: tax number,
    // bank, account, phone and address.
    target.gmfInfoPanel = finder.findRequiredViewAsType(source, R.id.gmfInfoPanel, "field 'gmfInfoPanel'", LinearLayout.class);
    target.shuihaoLayout = finder.findRequiredViewAsType(source, R.id.shuihaoLayout, "field 'shuihaoLayout'", LinearLayout.class);
    target.kp_c_shuihao_tv = finder.findRequiredViewAsType(source, R.id.kp_c_shuihao_tv, "field 'kp_c_shuihao_tv'", TextView.class);
    // The row ids kaihuhang_Layout and kaihuzhanghao_Layout carry an underscore that the field
    // names lack.
    target.kaihuhangLayout = finder.findRequiredViewAsType(source, R.id.kaihuhang_Layout, "field 'kaihuhangLayout'", LinearLayout.class);
    target.kp_comp_kaihuhang_tv = finder.findRequiredViewAsType(source, R.id.kp_comp_kaihuhang_tv, "field 'kp_comp_kaihuhang_tv'", TextView.class);
    target.kaihuzhanghaoLayout = finder.findRequiredViewAsType(source, R.id.kaihuzhanghao_Layout, "field 'kaihuzhanghaoLayout'", LinearLayout.class);
    target.kp_comp_kaihuaccount_tv = finder.findRequiredViewAsType(source, R.id.kp_comp_kaihuaccount_tv, "field 'kp_comp_kaihuaccount_tv'", TextView.class);
    // The phone row's id is kaipiaodianhua_layout, unlike its field name kpMobileLayout.
    target.kpMobileLayout = finder.findRequiredViewAsType(source, R.id.kaipiaodianhua_layout, "field 'kpMobileLayout'", LinearLayout.class);
    target.kp_compa_mobile_tv = finder.findRequiredViewAsType(source, R.id.kp_compa_mobile_tv, "field 'kp_compa_mobile_tv'", TextView.class);
    target.kpCompanyAddressLinearLayout = finder.findRequiredViewAsType(source, R.id.kpCompanyAddressLinearLayout, "field 'kpCompanyAddressLinearLayout'", LinearLayout.class);
    target.kp_comp_address_tv = finder.findRequiredViewAsType(source, R.id.kp_comp_address_tv, "field 'kp_comp_address_tv'", TextView.class);
    // The goods list uses the id lListView, the same id the application form binds for its own
    // goods list.
    target.goodsDetailListView = finder.findRequiredViewAsType(source, R.id.lListView, "field 'goodsDetailListView'", LListView.class);
    // The three totals use the same ids as the application form's totals.
    target.jshjTv = finder.findRequiredViewAsType(source, R.id.jshjTv, "field 'jshjTv'", TextView.class);
    target.jehjTv = finder.findRequiredViewAsType(source, R.id.jehjTv, "field 'jehjTv'", TextView.class);
    target.sehjTv = finder.findRequiredViewAsType(source, R.id.sehjTv, "field 'sehjTv'", TextView.class);
    // The status row is bound separately from the status text bound above.
    target.kpStatusLayout = finder.findRequiredViewAsType(source, R.id.kpStatusLayout, "field 'kpStatusLayout'", LinearLayout.class);
    target.kpAddRemarkTv = finder.findRequiredViewAsType(source, R.id.kpAddRemarkTv, "field 'kpAddRemarkTv'", TextView.class);
    // The field tvLookFp comes from the id tv_look_fp; it is the last field bound and the last
    // cleared.
    target.tvLookFp = finder.findRequiredViewAsType(source, R.id.tv_look_fp, "field 'tvLookFp'", TextView.class);
  }

  /**
   * Clears each field in the order it was bound, leaving the activity with null view fields.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kpDetailLayout = null;
    target.titleTextView = null;
    target.KpCompanyNameTv = null;
    target.kpStatusTv = null;
    target.kpTypeTv = null;
    target.kpShenqingDateTv = null;
    target.gmfInfoPanel = null;
    target.shuihaoLayout = null;
    target.kp_c_shuihao_tv = null;
    target.kaihuhangLayout = null;
    target.kp_comp_kaihuhang_tv = null;
    target.kaihuzhanghaoLayout = null;
    target.kp_comp_kaihuaccount_tv = null;
    target.kpMobileLayout = null;
    target.kp_compa_mobile_tv = null;
    target.kpCompanyAddressLinearLayout = null;
    target.kp_comp_address_tv = null;
    target.goodsDetailListView = null;
    target.jshjTv = null;
    target.jehjTv = null;
    target.sehjTv = null;
    target.kpStatusLayout = null;
    target.kpAddRemarkTv = null;
    target.tvLookFp = null;

    // Once the target is cleared, this object holds no reference to the activity.
    this.target = null;
  }
}
