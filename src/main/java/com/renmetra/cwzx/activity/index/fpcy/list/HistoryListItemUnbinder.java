/*
 * Binds the eleven views of one invoice check history row, namely the thumbnail, the label and
 * value text pairs and the status banner, into the row holder and clears them on unbind; no click
 * handlers are set here, so taps on the row are handled elsewhere.
 */
package com.renmetra.cwzx.activity.index.fpcy.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of HistoryListItem, as ButterKnife 8.2.1 generates it.
 */
public class HistoryListItemUnbinder<T extends HistoryListItem> implements Unbinder {
  protected T target;

  public HistoryListItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Both the name view and the value view of each pair are bound, so either one can be changed
    // per row.
    target.itemIvImg = finder.findRequiredViewAsType(source, R.id.item_iv_img, "field 'itemIvImg'", ImageView.class);
    target.itemTvFpNumberValue = finder.findRequiredViewAsType(source, R.id.item_tv_fp_number_value, "field 'itemTvFpNumberValue'", TextView.class);
    target.itemTvKpMoneyName = finder.findRequiredViewAsType(source, R.id.item_tv_kp_money_name, "field 'itemTvKpMoneyName'", TextView.class);
    target.itemTvKpMoneyValue = finder.findRequiredViewAsType(source, R.id.item_tv_kp_money_value, "field 'itemTvKpMoneyValue'", TextView.class);
    target.itemTvKpDateName = finder.findRequiredViewAsType(source, R.id.item_tv_kp_date_name, "field 'itemTvKpDateName'", TextView.class);
    target.itemTvKpDateValue = finder.findRequiredViewAsType(source, R.id.item_tv_kp_date_value, "field 'itemTvKpDateValue'", TextView.class);
    target.itemTvFpCodeName = finder.findRequiredViewAsType(source, R.id.item_tv_fp_code_name, "field 'itemTvFpCodeName'", TextView.class);
    target.itemTvFpCodeValue = finder.findRequiredViewAsType(source, R.id.item_tv_fp_code_value, "field 'itemTvFpCodeValue'", TextView.class);
    // itemAcountStates and frameStateBg use the same ids as the detail screen's status banner.
    target.itemAcountStates = finder.findRequiredViewAsType(source, R.id.item_acount_states, "field 'itemAcountStates'", TextView.class);
    target.frameStateBg = finder.findRequiredViewAsType(source, R.id.frame_state_bg, "field 'frameStateBg'", FrameLayout.class);
    // itemTvFpNumberName is looked up last, apart from its value view; the order does not matter,
    // since each lookup is independent.
    target.itemTvFpNumberName = finder.findRequiredViewAsType(source, R.id.item_tv_fp_number_name, "field 'itemTvFpNumberName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so the holder must be bound again before it can be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvImg = null;
    target.itemTvFpNumberValue = null;
    target.itemTvKpMoneyName = null;
    target.itemTvKpMoneyValue = null;
    target.itemTvKpDateName = null;
    target.itemTvKpDateValue = null;
    target.itemTvFpCodeName = null;
    target.itemTvFpCodeValue = null;
    target.itemAcountStates = null;
    target.frameStateBg = null;
    target.itemTvFpNumberName = null;

    this.target = null;
  }
}
