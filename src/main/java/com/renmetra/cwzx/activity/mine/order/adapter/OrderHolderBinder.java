/*
 * Binds one row of the order list: company name, state, total price, the two detail containers,
 * the package name and three action buttons gathered into one list. Unbind nulls those fields and
 * the stored target, so each binding is used once.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MineOrderAdapter.OrderHolder, as ButterKnife 8.2.1 generates it.
 */
public class OrderHolderBinder<T extends MineOrderAdapter.OrderHolder> implements Unbinder {
  protected T target;

  public OrderHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvOrderCorpname = finder.findRequiredViewAsType(source, R.id.tv_order_corpname, "field 'mTvOrderCorpname'", TextView.class);
    target.mTvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mTvOrderTotalprice = finder.findRequiredViewAsType(source, R.id.tv_order_totalprice, "field 'mTvOrderTotalprice'", TextView.class);
    // ll_order_detail and container_to_detail are both LinearLayout; the typed lookup fails if
    // either is changed to another class in the row layout.
    target.mLlOrderDetail = finder.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'mLlOrderDetail'", LinearLayout.class);
    target.mContainerToDetail = finder.findRequiredViewAsType(source, R.id.container_to_detail, "field 'mContainerToDetail'", LinearLayout.class);
    target.mTvPackagename = finder.findRequiredViewAsType(source, R.id.tv_packagename, "field 'mTvPackagename'", TextView.class);
    // The list keeps argument order, so mButtons index 0 is btn_order_one, index 1 btn_order_two
    // and index 2 btn_order_three; any index used on mButtons maps to that order.
    target.mButtons = Utils.listOf(finder.findRequiredViewAsType(source, R.id.btn_order_one, "field 'mButtons'", Button.class), finder.findRequiredViewAsType(source, R.id.btn_order_two, "field 'mButtons'", Button.class), finder.findRequiredViewAsType(source, R.id.btn_order_three, "field 'mButtons'", Button.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderCorpname = null;
    target.mTvOrderState = null;
    target.mTvOrderTotalprice = null;
    target.mLlOrderDetail = null;
    target.mContainerToDetail = null;
    target.mTvPackagename = null;
    // Clearing the list field releases all three buttons together.
    target.mButtons = null;

    this.target = null;
  }
}
