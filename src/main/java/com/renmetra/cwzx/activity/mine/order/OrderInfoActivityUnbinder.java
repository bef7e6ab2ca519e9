/*
 * Resolves every view of the order detail screen from the source into the activity's fields,
 * including a three-item list of text views, and nulls each of them in unbind. Construction must
 * finish before unbind, and unbind works once, because it clears the stored target and a repeat
 * call finds null and throws. Each lookup checks the view's class, so changing a widget type in
 * the layout means changing the field type too.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OrderInfoActivity, as ButterKnife 8.2.1 generates it.
 */
public class OrderInfoActivityUnbinder<T extends OrderInfoActivity> implements Unbinder {
  protected T target;

  public OrderInfoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.orderNumbertv = finder.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderNumbertv'", TextView.class);
    target.dhlxTv = finder.findRequiredViewAsType(source, R.id.dhlx_tv, "field 'dhlxTv'", TextView.class);
    target.lxkfTv = finder.findRequiredViewAsType(source, R.id.lxkf_tv, "field 'lxkfTv'", TextView.class);
    target.yewuStateTv = finder.findRequiredViewAsType(source, R.id.yewu_state_tv, "field 'yewuStateTv'", TextView.class);
    target.yewuIncludeLayout = finder.findRequiredViewAsType(source, R.id.yewu_include_layout, "field 'yewuIncludeLayout'", LinearLayout.class);
    // The three button fields map to ids with other names: btn1 to left_btn1, btn2 to btn2 and
    // btn3 to right_btn3.
    target.btn1 = finder.findRequiredViewAsType(source, R.id.left_btn1, "field 'btn1'", TextView.class);
    target.btn2 = finder.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = finder.findRequiredViewAsType(source, R.id.right_btn3, "field 'btn3'", TextView.class);
    target.orderTimetv = finder.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimetv'", TextView.class);
    target.dataShowLayout = finder.findRequiredViewAsType(source, R.id.dataShowLayout, "field 'dataShowLayout'", LinearLayout.class);
    target.payMoneyTv = finder.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.orderInfoYewuStateTopLayout = finder.findRequiredViewAsType(source, R.id.orderinfo_yewustate_toplayout, "field 'orderInfoYewuStateTopLayout'", LinearLayout.class);
    target.bottomBtnLayout = finder.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'bottomBtnLayout'", LinearLayout.class);
    target.kjgsNameTv = finder.findRequiredViewAsType(source, R.id.kjgs_name_tv, "field 'kjgsNameTv'", TextView.class);
    // The two placeholder layouts have different classes, LinearLayout for no_data_layout and
    // RelativeLayout for no_net_layout, and each typed lookup checks its own.
    target.noDataLayout = finder.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.noNetLayout = finder.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", RelativeLayout.class);
    // List order follows the arguments: index 0 is orderinfo_tv1, index 1 is orderinfo_tv2 and
    // index 2 is orderinfo_tv3; all three are required, so the list always holds exactly three
    // views.
    target.orderTVlist = Utils.listOf(finder.findRequiredViewAsType(source, R.id.orderinfo_tv1, "field 'orderTVlist'", TextView.class), finder.findRequiredViewAsType(source, R.id.orderinfo_tv2, "field 'orderTVlist'", TextView.class), finder.findRequiredViewAsType(source, R.id.orderinfo_tv3, "field 'orderTVlist'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.orderNumbertv = null;
    target.dhlxTv = null;
    target.lxkfTv = null;
    target.yewuStateTv = null;
    target.yewuIncludeLayout = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.orderTimetv = null;
    target.dataShowLayout = null;
    target.payMoneyTv = null;
    target.orderInfoYewuStateTopLayout = null;
    target.bottomBtnLayout = null;
    target.kjgsNameTv = null;
    target.noDataLayout = null;
    target.noNetLayout = null;
    // Nulling the list field drops all three text views at once.
    target.orderTVlist = null;

    // Clearing the stored target is what makes a second unbind throw.
    this.target = null;
  }
}
