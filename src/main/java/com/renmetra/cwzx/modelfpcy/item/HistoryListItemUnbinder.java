/*
 * Ties one history row's views to the fields of a HistoryListItem. The constructor looks each view
 * up by id in source and stores it on target, and unbind sets them all back to null. Each lookup
 * is required, so a layout lacking any of these ids makes the constructor throw an exception that
 * names the field. No click listeners are set here.
 */
package com.renmetra.cwzx.modelfpcy.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of HistoryListItem, as ButterKnife 8.2.1 generates it.
 */
public class HistoryListItemUnbinder<T extends HistoryListItem> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  public HistoryListItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The string argument is only used in the error message when the view is missing or not of the
    // given class.
    target.itemIvPicType = finder.findRequiredViewAsType(source, R.id.item_iv_pic_type, "field 'itemIvPicType'", ImageView.class);
    target.itemIvStatus = finder.findRequiredViewAsType(source, R.id.item_iv_status, "field 'itemIvStatus'", ImageView.class);
    target.itemTvFpCodeName = finder.findRequiredViewAsType(source, R.id.item_tv_fp_code_name, "field 'itemTvFpCodeName'", TextView.class);
    target.itemTvFpCodeValue = finder.findRequiredViewAsType(source, R.id.item_tv_fp_code_value, "field 'itemTvFpCodeValue'", TextView.class);
    target.itemTvFpNumberName = finder.findRequiredViewAsType(source, R.id.item_tv_fp_number_name, "field 'itemTvFpNumberName'", TextView.class);
    target.itemTvFpNumberValue = finder.findRequiredViewAsType(source, R.id.item_tv_fp_number_value, "field 'itemTvFpNumberValue'", TextView.class);
    target.itemTvKpDateName = finder.findRequiredViewAsType(source, R.id.item_tv_kp_date_name, "field 'itemTvKpDateName'", TextView.class);
    target.itemTvKpDateValue = finder.findRequiredViewAsType(source, R.id.item_tv_kp_date_value, "field 'itemTvKpDateValue'", TextView.class);
    target.itemTvKpMoneyName = finder.findRequiredViewAsType(source, R.id.item_tv_kp_money_name, "field 'itemTvKpMoneyName'", TextView.class);
    target.itemTvKpMoneyValue = finder.findRequiredViewAsType(source, R.id.item_tv_kp_money_value, "field 'itemTvKpMoneyValue'", TextView.class);
    target.itemTvInfoDate = finder.findRequiredViewAsType(source, R.id.item_tv_info_date, "field 'itemTvInfoDate'", TextView.class);
    target.btnIdentify = finder.findRequiredViewAsType(source, R.id.btn_identify, "field 'btnIdentify'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvPicType = null;
    target.itemIvStatus = null;
    target.itemTvFpCodeName = null;
    target.itemTvFpCodeValue = null;
    target.itemTvFpNumberName = null;
    target.itemTvFpNumberValue = null;
    target.itemTvKpDateName = null;
    target.itemTvKpDateValue = null;
    target.itemTvKpMoneyName = null;
    target.itemTvKpMoneyValue = null;
    target.itemTvInfoDate = null;
    target.btnIdentify = null;

    // Dropping target means this unbinder no longer keeps the item reachable.
    this.target = null;
  }
}
