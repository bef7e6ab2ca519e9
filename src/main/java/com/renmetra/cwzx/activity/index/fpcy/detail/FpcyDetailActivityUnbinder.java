/*
 * Binds the invoice check detail screen: the title bar, a status banner with its background frame
 * and tip text, the scrolling detail area, the help icon, and the text fields for the invoice's
 * values and for buyer and seller. Only the help icon gets a click handler, forwarding to the
 * activity's onClick. unbind clears all nineteen fields, removes that one listener and then drops
 * the target, so the activity must not touch these fields after it.
 */
package com.renmetra.cwzx.activity.index.fpcy.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FpcyDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class FpcyDetailActivityUnbinder<T extends FpcyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.ivShowHelp, held apart so the listener can be removed after that field is
   * nulled in unbind.
   */
  private View viewiv_show_help;

  public FpcyDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title views use the ids rightBtn and titleTextView, not the rightTxtBtn and tv_hometitle
    // ids of the customer screens, so this layout must carry its own title views under these ids.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.frameStateBg = finder.findRequiredViewAsType(source, R.id.frame_state_bg, "field 'frameStateBg'", FrameLayout.class);
    // The banner ids frame_state_bg and item_acount_states are the same ids the history list row
    // binds for its status banner.
    target.itemAcountStates = finder.findRequiredViewAsType(source, R.id.item_acount_states, "field 'itemAcountStates'", TextView.class);
    target.tvFpcyTips = finder.findRequiredViewAsType(source, R.id.tv_fpcy_tips, "field 'tvFpcyTips'", TextView.class);
    target.slContainerDetailAll = finder.findRequiredViewAsType(source, R.id.sl_container_detail_all, "field 'slContainerDetailAll'", ScrollView.class);
    target.ivShowHelp = finder.findRequiredViewAsType(source, R.id.iv_show_help, "field 'ivShowHelp'", ImageView.class);
    target.tvFplx = finder.findRequiredViewAsType(source, R.id.tv_fplx, "field 'tvFplx'", TextView.class);
    target.tvFpdm = finder.findRequiredViewAsType(source, R.id.tv_fpdm, "field 'tvFpdm'", TextView.class);
    target.tvFphm = finder.findRequiredViewAsType(source, R.id.tv_fphm, "field 'tvFphm'", TextView.class);
    target.tvFpdate = finder.findRequiredViewAsType(source, R.id.tv_fpdate, "field 'tvFpdate'", TextView.class);
    target.tvJym = finder.findRequiredViewAsType(source, R.id.tv_jym, "field 'tvJym'", TextView.class);
    target.tvJe = finder.findRequiredViewAsType(source, R.id.tv_je, "field 'tvJe'", TextView.class);
    target.tvSe = finder.findRequiredViewAsType(source, R.id.tv_se, "field 'tvSe'", TextView.class);
    target.tvJshj = finder.findRequiredViewAsType(source, R.id.tv_jshj, "field 'tvJshj'", TextView.class);
    target.tvBuyName = finder.findRequiredViewAsType(source, R.id.tv_buy_name, "field 'tvBuyName'", TextView.class);
    target.tvBuyNsrsbh = finder.findRequiredViewAsType(source, R.id.tv_buy_nsrsbh, "field 'tvBuyNsrsbh'", TextView.class);
    target.tvSalesName = finder.findRequiredViewAsType(source, R.id.tv_sales_name, "field 'tvSalesName'", TextView.class);
    target.tvSalesNsrsbh = finder.findRequiredViewAsType(source, R.id.tv_sales_nsrsbh, "field 'tvSalesNsrsbh'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_show_help, "method 'onClick'");
    viewiv_show_help = view;
    // A help tap within the debounce window of the previous tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.titleTextView = null;
    target.frameStateBg = null;
    target.itemAcountStates = null;
    target.tvFpcyTips = null;
    target.slContainerDetailAll = null;
    target.ivShowHelp = null;
    target.tvFplx = null;
    target.tvFpdm = null;
    target.tvFphm = null;
    target.tvFpdate = null;
    target.tvJym = null;
    target.tvJe = null;
    target.tvSe = null;
    target.tvJshj = null;
    target.tvBuyName = null;
    target.tvBuyNsrsbh = null;
    target.tvSalesName = null;
    target.tvSalesNsrsbh = null;

    // The listener is removed before the field is nulled, so the help icon no longer holds the
    // activity through its click handler.
    viewiv_show_help.setOnClickListener(null);
    viewiv_show_help = null;

    this.target = null;
  }
}
