/*
 * Finds the views of the invoice application form in the given source and stores them in the
 * target activity's fields, then clears those fields again on unbind. Each lookup must succeed
 * with the stated type, or construction throws, so the layout must contain every id used here. The
 * object holds the target only between construction and one unbind call.
 */
package com.renmetra.cwzx.activity.index.kp;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.LListView;

/**
 * Binds the views and clicks of KpAddActivity, as ButterKnife 8.2.1 generates it.
 */
public class KpAddActivityUnbinder<T extends KpAddActivity> implements Unbinder {
  /**
   * Null after unbind, which is what makes a second call fail.
   */
  protected T target;

  public KpAddActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has another type.
    target.KpCompanyNameTv = finder.findRequiredViewAsType(source, R.id.KpCompanyNameTv, "field 'KpCompanyNameTv'", TextView.class);
    target.kpaddLayout = finder.findRequiredViewAsType(source, R.id.kpaddLayout, "field 'kpaddLayout'", LinearLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.kpAddBtn = finder.findRequiredViewAsType(source, R.id.kpAddBtn, "field 'kpAddBtn'", TextView.class);
    // The field is a RelativeLayout found under the id addGoodsBtn, so that id must stay on a
    // RelativeLayout.
    target.addGoodsLayout = finder.findRequiredViewAsType(source, R.id.addGoodsBtn, "field 'addGoodsLayout'", RelativeLayout.class);
    // The goods list comes from the id lListView, which the detail screen's binder also uses for
    // its own goods list.
    target.goodslListView = finder.findRequiredViewAsType(source, R.id.lListView, "field 'goodslListView'", LListView.class);
    target.jshjTv = finder.findRequiredViewAsType(source, R.id.jshjTv, "field 'jshjTv'", TextView.class);
    target.jehjTv = finder.findRequiredViewAsType(source, R.id.jehjTv, "field 'jehjTv'", TextView.class);
    target.sehjTv = finder.findRequiredViewAsType(source, R.id.sehjTv, "field 'sehjTv'", TextView.class);
    // The id and the field differ in letter case: kpTypeRadioGroup in the layout, kptypeRadioGroup
    // in the activity.
    target.kptypeRadioGroup = finder.findRequiredViewAsType(source, R.id.kpTypeRadioGroup, "field 'kptypeRadioGroup'", RadioGroup.class);
    target.companyInfoPanel = finder.findRequiredViewAsType(source, R.id.companyInfoPanel, "field 'companyInfoPanel'", LinearLayout.class);
    // These five buyer fields use snake-case layout ids that do not match their field names.
    target.kpCompShuihaoTv = finder.findRequiredViewAsType(source, R.id.kp_c_shuihao_tv, "field 'kpCompShuihaoTv'", TextView.class);
    target.kpCompAddressTv = finder.findRequiredViewAsType(source, R.id.kp_comp_address_tv, "field 'kpCompAddressTv'", TextView.class);
    target.kpCompMobileTv = finder.findRequiredViewAsType(source, R.id.kp_compa_mobile_tv, "field 'kpCompMobileTv'", TextView.class);
    target.kpCompKaiHuHangTv = finder.findRequiredViewAsType(source, R.id.kp_comp_kaihuhang_tv, "field 'kpCompKaiHuHangTv'", TextView.class);
    target.kpCompAccountTv = finder.findRequiredViewAsType(source, R.id.kp_comp_kaihuaccount_tv, "field 'kpCompAccountTv'", TextView.class);
    // KpSubmitCallback reads and trims the remark from this field when the application is sent.
    target.kpAddRemarkEdit = finder.findRequiredViewAsType(source, R.id.kpAddRemarkEdit, "field 'kpAddRemarkEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.KpCompanyNameTv = null;
    target.kpaddLayout = null;
    target.titleTextView = null;
    target.kpAddBtn = null;
    target.addGoodsLayout = null;
    target.goodslListView = null;
    target.jshjTv = null;
    target.jehjTv = null;
    target.sehjTv = null;
    target.kptypeRadioGroup = null;
    target.companyInfoPanel = null;
    target.kpCompShuihaoTv = null;
    target.kpCompAddressTv = null;
    target.kpCompMobileTv = null;
    target.kpCompKaiHuHangTv = null;
    target.kpCompAccountTv = null;
    target.kpAddRemarkEdit = null;

    // Dropping the target means this object no longer keeps the activity alive.
    this.target = null;
  }
}
