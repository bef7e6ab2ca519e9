/*
 * Wires the views of TicketDetailContentFragment's layout into its fields and clears them on
 * unbind. The constructor looks up every view by id in source, casts it to the field's class and
 * stores it on target; this includes the custom MyScrollView and MyBinderEditText classes. unbind
 * nulls the same nineteen fields and drops target, so adding a view means adding it to both lists.
 */
package com.renmetra.cwzx.modelxwwy.ticket.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.ticket.MyBinderEditText;
import com.renmetra.cwzx.view.ticket.MyScrollView;

/**
 * Binds the views and clicks of TicketDetailContentFragment, as ButterKnife 8.2.1 generates it.
 */
public class TicketDetailContentFragment_ViewBinding<T extends TicketDetailContentFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  /**
   * All lookups happen here at once, so a missing id fails the whole binding before the fragment
   * touches any field.
   */
  public TicketDetailContentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.llPjContainer = finder.findRequiredViewAsType(source, R.id.ll_pj_container, "field 'llPjContainer'", LinearLayout.class);
    // The two radio buttons and their group rgQpfs are bound separately, so the fragment can read
    // a button's checked state or the group's selection directly.
    target.rbDetailKd = finder.findRequiredViewAsType(source, R.id.rb_detail_kd, "field 'rbDetailKd'", RadioButton.class);
    target.rbDetailSm = finder.findRequiredViewAsType(source, R.id.rb_detail_sm, "field 'rbDetailSm'", RadioButton.class);
    target.rgQpfs = finder.findRequiredViewAsType(source, R.id.rg_qpfs, "field 'rgQpfs'", RadioGroup.class);
    target.cbDetailQk = finder.findRequiredViewAsType(source, R.id.cb_detail_qk, "field 'cbDetailQk'", CheckBox.class);
    target.cbDetailCs = finder.findRequiredViewAsType(source, R.id.cb_detail_cs, "field 'cbDetailCs'", CheckBox.class);
    // Cast to MyScrollView, so the layout must declare that class at this id; a plain ScrollView
    // would fail the cast and throw.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.llFix = finder.findRequiredViewAsType(source, R.id.ll_fix, "field 'llFix'", LinearLayout.class);
    target.llMove = finder.findRequiredViewAsType(source, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    target.llTopInfo = finder.findRequiredViewAsType(source, R.id.ll_top_info, "field 'llTopInfo'", LinearLayout.class);
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvDetailChname = finder.findRequiredViewAsType(source, R.id.tv_detail_chname, "field 'tvDetailChname'", TextView.class);
    target.tvDetailAddress = finder.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvKhContract = finder.findRequiredViewAsType(source, R.id.tv_kh_contract, "field 'tvKhContract'", TextView.class);
    target.tvDetailPhone = finder.findRequiredViewAsType(source, R.id.tv_detail_phone, "field 'tvDetailPhone'", TextView.class);
    // Money and ticket count each get two MyBinderEditText fields, a Fix one and a Move one, from
    // four different ids. Nothing in this class keeps their text in step.
    target.etMoneyFix = finder.findRequiredViewAsType(source, R.id.et_money_fix, "field 'etMoneyFix'", MyBinderEditText.class);
    target.etTicketCountFix = finder.findRequiredViewAsType(source, R.id.et_ticket_count_fix, "field 'etTicketCountFix'", MyBinderEditText.class);
    target.etMoneyMove = finder.findRequiredViewAsType(source, R.id.et_money_move, "field 'etMoneyMove'", MyBinderEditText.class);
    target.etTicketCountMove = finder.findRequiredViewAsType(source, R.id.et_ticket_count_move, "field 'etTicketCountMove'", MyBinderEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPjContainer = null;
    target.rbDetailKd = null;
    target.rbDetailSm = null;
    target.rgQpfs = null;
    target.cbDetailQk = null;
    target.cbDetailCs = null;
    target.scrollView = null;
    target.llFix = null;
    target.llMove = null;
    target.llTopInfo = null;
    target.tvCompanyName = null;
    target.tvDetailChname = null;
    target.tvDetailAddress = null;
    target.tvKhContract = null;
    target.tvDetailPhone = null;
    target.etMoneyFix = null;
    target.etTicketCountFix = null;
    target.etMoneyMove = null;
    target.etTicketCountMove = null;

    // Dropping target means the fragment is no longer reachable through this binder, even while
    // the binder object is still held.
    this.target = null;
  }
}
