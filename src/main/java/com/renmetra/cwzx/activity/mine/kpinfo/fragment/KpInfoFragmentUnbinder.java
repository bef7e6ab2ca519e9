/*
 * Looks up ten views of KpInfoFragment in source and stores them in its fields, and unbind sets
 * them back to null. No click listeners are bound here, so unbind only drops field references. The
 * save task reads seven of these fields, so it has to be built between binding and unbind.
 */
package com.renmetra.cwzx.activity.mine.kpinfo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of KpInfoFragment, as ButterKnife 8.2.1 generates it.
 */
public class KpInfoFragmentUnbinder<T extends KpInfoFragment> implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  protected T target;

  public KpInfoFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing from the
    // layout or the view has another type, so a mismatched layout fails at bind time rather than
    // later.
    target.mTvCorpName = finder.findRequiredViewAsType(source, R.id.tv_corp_name, "field 'mTvCorpName'", TextView.class);
    target.mTvCorpAddr = finder.findRequiredViewAsType(source, R.id.tv_corp_addr, "field 'mTvCorpAddr'", TextView.class);
    target.mTvShuihao = finder.findRequiredViewAsType(source, R.id.tv_shuihao, "field 'mTvShuihao'", TextView.class);
    target.mTvKpPhone = finder.findRequiredViewAsType(source, R.id.tv_kp_phone, "field 'mTvKpPhone'", TextView.class);
    target.mTvKhh = finder.findRequiredViewAsType(source, R.id.tv_khh, "field 'mTvKhh'", TextView.class);
    target.mTvKhAccount = finder.findRequiredViewAsType(source, R.id.tv_kh_account, "field 'mTvKhAccount'", TextView.class);
    target.mChineseIv = finder.findRequiredViewAsType(source, R.id.iv_chinese, "field 'mChineseIv'", ImageView.class);
    target.personalMobileEdit = finder.findRequiredViewAsType(source, R.id.personalMobileEdit, "field 'personalMobileEdit'", EditText.class);
    target.personalEmailEdit = finder.findRequiredViewAsType(source, R.id.personalEmailEdit, "field 'personalEmailEdit'", EditText.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // A fragment can outlive its views, so clearing the fields lets the old views be collected
    // while the fragment instance stays.
    target.mTvCorpName = null;
    target.mTvCorpAddr = null;
    target.mTvShuihao = null;
    target.mTvKpPhone = null;
    target.mTvKhh = null;
    target.mTvKhAccount = null;
    target.mChineseIv = null;
    target.personalMobileEdit = null;
    target.personalEmailEdit = null;
    target.scrollView = null;

    this.target = null;
  }
}
