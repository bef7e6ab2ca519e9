/*
 * Fills twenty-one view fields of the scan success activity from its layout: text rows, two edit
 * fields, a picture, three radio buttons with their group, and the upload button. It only binds
 * views and sets no listener or checked state. unbind sets every field back to null and then drops
 * the target, so it may run only once.
 */
package com.renmetra.cwzx.activity.index.piaoju.scan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ScanScuessActivity, as ButterKnife 8.2.1 generates it.
 */
public class ScanScuessBinder<T extends ScanScuessActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or holds another view class, with the
   * quoted field name in the message, so the layout must keep all twenty-one ids.
   */
  public ScanScuessBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.buyerNameTv = finder.findRequiredViewAsType(source, R.id.buyerNameTv, "field 'buyerNameTv'", TextView.class);
    target.kpByNameTv = finder.findRequiredViewAsType(source, R.id.kpByNameTv, "field 'kpByNameTv'", TextView.class);
    target.buyTypeNameTv = finder.findRequiredViewAsType(source, R.id.buyTypeNameTv, "field 'buyTypeNameTv'", TextView.class);
    target.buyMoneyLayout = finder.findRequiredViewAsType(source, R.id.buyMoneyLayout, "field 'buyMoneyLayout'", LinearLayout.class);
    target.buyTypeLayout = finder.findRequiredViewAsType(source, R.id.buyTypeLayout, "field 'buyTypeLayout'", LinearLayout.class);
    target.memoTv = finder.findRequiredViewAsType(source, R.id.memoTv, "field 'memoTv'", TextView.class);
    target.fpMoneyTv = finder.findRequiredViewAsType(source, R.id.fpMoneyTv, "field 'fpMoneyTv'", TextView.class);
    target.fpmoneyEdit = finder.findRequiredViewAsType(source, R.id.fpmoneyEdit, "field 'fpmoneyEdit'", EditText.class);
    target.commitEdit = finder.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", EditText.class);
    // fpnumTv is looked up by the id fpnum_tv, whose spelling differs from the field; the same
    // holds for fp_detailTv and tv_fpzl below.
    target.fpnumTv = finder.findRequiredViewAsType(source, R.id.fpnum_tv, "field 'fpnumTv'", TextView.class);
    target.fpdateTv = finder.findRequiredViewAsType(source, R.id.fpdateTv, "field 'fpdateTv'", TextView.class);
    target.fplxImageView = finder.findRequiredViewAsType(source, R.id.fplxImageView, "field 'fplxImageView'", ImageView.class);
    target.kpdateTv = finder.findRequiredViewAsType(source, R.id.kpdateTv, "field 'kpdateTv'", TextView.class);
    // The three buttons and endtypeRadioGroup are bound as plain fields; nothing here checks a
    // button.
    target.radiobtn1 = finder.findRequiredViewAsType(source, R.id.radiobtn1, "field 'radiobtn1'", RadioButton.class);
    target.radiobtn2 = finder.findRequiredViewAsType(source, R.id.radiobtn2, "field 'radiobtn2'", RadioButton.class);
    target.radiobtn3 = finder.findRequiredViewAsType(source, R.id.radiobtn3, "field 'radiobtn3'", RadioButton.class);
    target.endtypeRadioGroup = finder.findRequiredViewAsType(source, R.id.endtypeRadioGroup, "field 'endtypeRadioGroup'", RadioGroup.class);
    // uploadScanPjBtn is bound as a TextView, so the view under this id must be a TextView or a
    // subclass.
    target.uploadScanPjBtn = finder.findRequiredViewAsType(source, R.id.uploadScanPjBtn, "field 'uploadScanPjBtn'", TextView.class);
    target.fpDetailTv = finder.findRequiredViewAsType(source, R.id.fp_detailTv, "field 'fpDetailTv'", TextView.class);
    target.tvFpzl = finder.findRequiredViewAsType(source, R.id.tv_fpzl, "field 'tvFpzl'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.buyerNameTv = null;
    target.kpByNameTv = null;
    target.buyTypeNameTv = null;
    target.buyMoneyLayout = null;
    target.buyTypeLayout = null;
    target.memoTv = null;
    target.fpMoneyTv = null;
    target.fpmoneyEdit = null;
    target.commitEdit = null;
    target.fpnumTv = null;
    target.fpdateTv = null;
    target.fplxImageView = null;
    target.kpdateTv = null;
    target.radiobtn1 = null;
    target.radiobtn2 = null;
    target.radiobtn3 = null;
    target.endtypeRadioGroup = null;
    target.uploadScanPjBtn = null;
    target.fpDetailTv = null;
    target.tvFpzl = null;

    // Clearing the reference releases the activity and makes a second unbind fail at the check
    // above.
    this.target = null;
  }
}
