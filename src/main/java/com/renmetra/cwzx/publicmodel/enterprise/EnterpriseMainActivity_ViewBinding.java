/*
 * Wires the enterprise screen's jc and kp sections and their tab controls into its fields, and
 * routes three clicks to the screen's onViewClicked. The clickable views are also kept here,
 * because unbind must remove their listeners as well as null the fields. Each instance binds once
 * in its constructor and may be unbound once.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of EnterpriseMainActivity, as ButterKnife 8.2.1 generates it.
 */
public class EnterpriseMainActivity_ViewBinding<T extends EnterpriseMainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next two fields serve the
   * same purpose.
   */
  private View viewtv_look_picture;

  private View viewlin_jiben_btn;

  private View viewlin_kp_btn;

  public EnterpriseMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local reused for each of the three clickable lookups.
    View view;
    // Each field lookup needs the id present with the named type, or construction fails with a
    // message naming the field.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.linJc = finder.findRequiredViewAsType(source, R.id.lin_jc, "field 'linJc'", LinearLayout.class);
    target.tvJcName = finder.findRequiredViewAsType(source, R.id.tv_jc_name, "field 'tvJcName'", TextView.class);
    target.tvJcEmile = finder.findRequiredViewAsType(source, R.id.tv_jc_emile, "field 'tvJcEmile'", TextView.class);
    target.tvJcPhone = finder.findRequiredViewAsType(source, R.id.tv_jc_phone, "field 'tvJcPhone'", TextView.class);
    target.tvJcCode = finder.findRequiredViewAsType(source, R.id.tv_jc_code, "field 'tvJcCode'", TextView.class);
    target.tvKpCompanyname = finder.findRequiredViewAsType(source, R.id.tv_kp_companyname, "field 'tvKpCompanyname'", TextView.class);
    target.tvKpOnlyCode = finder.findRequiredViewAsType(source, R.id.tv_kp_only_code, "field 'tvKpOnlyCode'", TextView.class);
    target.tvKpFrName = finder.findRequiredViewAsType(source, R.id.tv_kp_fr_name, "field 'tvKpFrName'", TextView.class);
    target.tvKpChannel = finder.findRequiredViewAsType(source, R.id.tv_kp_channel, "field 'tvKpChannel'", TextView.class);
    target.tvKpGsxz = finder.findRequiredViewAsType(source, R.id.tv_kp_gsxz, "field 'tvKpGsxz'", TextView.class);
    target.tvKpQuyu = finder.findRequiredViewAsType(source, R.id.tv_kp_quyu, "field 'tvKpQuyu'", TextView.class);
    target.tvKpAddress = finder.findRequiredViewAsType(source, R.id.tv_kp_address, "field 'tvKpAddress'", TextView.class);
    target.tvKpKankname = finder.findRequiredViewAsType(source, R.id.tv_kp_kankname, "field 'tvKpKankname'", TextView.class);
    target.tvKpBankid = finder.findRequiredViewAsType(source, R.id.tv_kp_bankid, "field 'tvKpBankid'", TextView.class);
    target.linKp = finder.findRequiredViewAsType(source, R.id.lin_kp, "field 'linKp'", LinearLayout.class);
    // lin_jiben_btn and lin_kp_btn are looked up twice: here into fields, and below again as click
    // sources.
    target.linJibenBtn = finder.findRequiredViewAsType(source, R.id.lin_jiben_btn, "field 'linJibenBtn'", LinearLayout.class);
    target.linKpBtn = finder.findRequiredViewAsType(source, R.id.lin_kp_btn, "field 'linKpBtn'", LinearLayout.class);
    target.tvJbLine = finder.findRequiredViewAsType(source, R.id.tv_jb_line, "field 'tvJbLine'", TextView.class);
    target.tvKpLine = finder.findRequiredViewAsType(source, R.id.tv_kp_line, "field 'tvKpLine'", TextView.class);
    target.tvJbTab = finder.findRequiredViewAsType(source, R.id.tv_jb_tab, "field 'tvJbTab'", TextView.class);
    target.tvKpTab = finder.findRequiredViewAsType(source, R.id.tv_kp_tab, "field 'tvKpTab'", TextView.class);
    // findRequiredView only needs the view to exist; its type does not matter, because it only
    // receives a listener.
    view = finder.findRequiredView(source, R.id.tv_look_picture, "method 'onViewClicked'");
    viewtv_look_picture = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the screen tells the three sources apart by p0.
        target.onViewClicked(p0);
      }
    });
    // The second tab control uses the same handler.
    view = finder.findRequiredView(source, R.id.lin_jiben_btn, "method 'onViewClicked'");
    viewlin_jiben_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third tab control uses the same handler.
    view = finder.findRequiredView(source, R.id.lin_kp_btn, "method 'onViewClicked'");
    viewlin_kp_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field releases the screen's hold on its views; all fields set in the
    // constructor must be nulled here.
    target.titleTextView = null;
    target.linJc = null;
    target.tvJcName = null;
    target.tvJcEmile = null;
    target.tvJcPhone = null;
    target.tvJcCode = null;
    target.tvKpCompanyname = null;
    target.tvKpOnlyCode = null;
    target.tvKpFrName = null;
    target.tvKpChannel = null;
    target.tvKpGsxz = null;
    target.tvKpQuyu = null;
    target.tvKpAddress = null;
    target.tvKpKankname = null;
    target.tvKpBankid = null;
    target.linKp = null;
    target.linJibenBtn = null;
    target.linKpBtn = null;
    target.tvJbLine = null;
    target.tvKpLine = null;
    target.tvJbTab = null;
    target.tvKpTab = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so leaving them attached would keep the screen reachable from its views.
    viewtv_look_picture.setOnClickListener(null);
    viewtv_look_picture = null;
    viewlin_jiben_btn.setOnClickListener(null);
    viewlin_jiben_btn = null;
    viewlin_kp_btn.setOnClickListener(null);
    viewlin_kp_btn = null;

    // Nulling target last makes the guard above catch any later unbind.
    this.target = null;
  }
}
