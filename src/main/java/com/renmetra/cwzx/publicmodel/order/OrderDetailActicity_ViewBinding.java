/*
 * Stores thirteen views of the order detail screen in the activity's fields and sends clicks on
 * four of them to the activity's single onViewClicked, which must tell them apart by the clicked
 * view. The clickable views are also kept in this binding's own fields, because unbind needs them
 * to remove the listeners after the activity's fields are cleared. Construction and unbind are the
 * only two steps, and unbind may run once.
 */
package com.renmetra.cwzx.publicmodel.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OrderDetailActicity, as ButterKnife 8.2.1 generates it.
 */
public class OrderDetailActicity_ViewBinding<T extends OrderDetailActicity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the pay text is both a bound field and a
   * click source.
   */
  private View viewtv_order_detail_pay;

  /**
   * Same role for the contract text, which is also bound as tvOrderDetailContract.
   */
  private View viewtv_order_detail_contract;

  /**
   * Same role for the agreement text, also bound as tvOrderDetailAgreement.
   */
  private View viewtv_order_detail_agreement;

  /**
   * Same role for the agreeXieyiImageBtn image, also bound under that name.
   */
  private View viewagreeXieyiImageBtn;

  public OrderDetailActicity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each of the four click targets below; each lookup fails if its id is missing from
    // the layout.
    View view;
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.linOrderDetailContract = finder.findRequiredViewAsType(source, R.id.lin_order_detail_contract, "field 'linOrderDetailContract'", LinearLayout.class);
    target.tvOrderDetailMoney = finder.findRequiredViewAsType(source, R.id.tv_order_detail_money, "field 'tvOrderDetailMoney'", TextView.class);
    target.tvOrderDetailOrdernum = finder.findRequiredViewAsType(source, R.id.tv_order_detail_ordernum, "field 'tvOrderDetailOrdernum'", TextView.class);
    target.tvOrderDetailName = finder.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvOrderDetailName'", TextView.class);
    target.tvOrderDetailIntroduction = finder.findRequiredViewAsType(source, R.id.tv_order_detail_introduction, "field 'tvOrderDetailIntroduction'", TextView.class);
    target.tvOrderDetailDate = finder.findRequiredViewAsType(source, R.id.tv_order_detail_date, "field 'tvOrderDetailDate'", TextView.class);
    target.tvOrderDetailState = finder.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'tvOrderDetailState'", TextView.class);
    target.tvOrderDetailContract = finder.findRequiredViewAsType(source, R.id.tv_order_detail_contract, "field 'tvOrderDetailContract'", TextView.class);
    target.linOrderDetailPay = finder.findRequiredViewAsType(source, R.id.lin_order_detail_pay, "field 'linOrderDetailPay'", LinearLayout.class);
    target.tvOrderDetailAgreement = finder.findRequiredViewAsType(source, R.id.tv_order_detail_agreement, "field 'tvOrderDetailAgreement'", TextView.class);
    target.tvOrderDetailPay = finder.findRequiredViewAsType(source, R.id.tv_order_detail_pay, "field 'tvOrderDetailPay'", TextView.class);
    target.agreeXieyiImageBtn = finder.findRequiredViewAsType(source, R.id.agreeXieyiImageBtn, "field 'agreeXieyiImageBtn'", ImageView.class);
    // The pay text is looked up again as a plain View for its listener; it is the same view stored
    // in tvOrderDetailPay above, found by the same id in the same source.
    view = finder.findRequiredView(source, R.id.tv_order_detail_pay, "method 'onViewClicked'");
    viewtv_order_detail_pay = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // branch on that view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_detail_contract, "method 'onViewClicked'");
    viewtv_order_detail_contract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_detail_agreement, "method 'onViewClicked'");
    viewtv_order_detail_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreeXieyiImageBtn, "method 'onViewClicked'");
    viewagreeXieyiImageBtn = view;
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
    // A null target means unbind already ran and the click-view fields below are null too, so this
    // check must come first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.linOrderDetailContract = null;
    target.tvOrderDetailMoney = null;
    target.tvOrderDetailOrdernum = null;
    target.tvOrderDetailName = null;
    target.tvOrderDetailIntroduction = null;
    target.tvOrderDetailDate = null;
    target.tvOrderDetailState = null;
    target.tvOrderDetailContract = null;
    target.linOrderDetailPay = null;
    target.tvOrderDetailAgreement = null;
    target.tvOrderDetailPay = null;
    target.agreeXieyiImageBtn = null;

    // Removing the listeners means the views stop referencing them, and through them the activity
    // they capture.
    viewtv_order_detail_pay.setOnClickListener(null);
    viewtv_order_detail_pay = null;
    viewtv_order_detail_contract.setOnClickListener(null);
    viewtv_order_detail_contract = null;
    viewtv_order_detail_agreement.setOnClickListener(null);
    viewtv_order_detail_agreement = null;
    viewagreeXieyiImageBtn.setOnClickListener(null);
    viewagreeXieyiImageBtn = null;

    this.target = null;
  }
}
