/*
 * Binds the goods detail form, with its price, amount, tax and discount views, the switch and the
 * action button, and sends taps on that button to goodsDo. Unbind nulls every field, detaches the
 * one click listener and clears target; after that, a second unbind throws. Because the listener
 * debounces, a second tap that comes before the first has been handled is ignored.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.SwitchButton;

/**
 * Binds the views and clicks of GoodsDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the same view it was set on.
   */
  private View viewgoodsDoBtn;

  public GoodsDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.goodsDetailLayout = finder.findRequiredViewAsType(source, R.id.goodsDetailLayout, "field 'goodsDetailLayout'", LinearLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.goods_mc_Tv = finder.findRequiredViewAsType(source, R.id.goods_mc_Tv, "field 'goods_mc_Tv'", TextView.class);
    target.goods_ggxh_Tv = finder.findRequiredViewAsType(source, R.id.goods_ggxh_Tv, "field 'goods_ggxh_Tv'", TextView.class);
    target.goods_dw_Tv = finder.findRequiredViewAsType(source, R.id.goods_dw_Tv, "field 'goods_dw_Tv'", TextView.class);
    target.goods_hsdj_Edit = finder.findRequiredViewAsType(source, R.id.goods_hsdj_Edit, "field 'goods_hsdj_Edit'", EditText.class);
    target.goods_hsje_Tv = finder.findRequiredViewAsType(source, R.id.goods_hsje_Tv, "field 'goods_hsje_Tv'", TextView.class);
    target.goods_se_Tv = finder.findRequiredViewAsType(source, R.id.goods_se_Tv, "field 'goods_se_Tv'", TextView.class);
    target.goods_sl_Edit = finder.findRequiredViewAsType(source, R.id.goods_sl_Edit, "field 'goods_sl_Edit'", EditText.class);
    target.goods_zkl_Edit = finder.findRequiredViewAsType(source, R.id.goods_zkl_Edit, "field 'goods_zkl_Edit'", EditText.class);
    target.goods_zke_Tv = finder.findRequiredViewAsType(source, R.id.goods_zke_Tv, "field 'goods_zke_Tv'", TextView.class);
    target.goodsDoBtn = finder.findRequiredViewAsType(source, R.id.goodsDoBtn, "field 'goodsDoBtn'", TextView.class);
    target.goods_zk_layout = finder.findRequiredViewAsType(source, R.id.goods_zk_layout, "field 'goods_zk_layout'", LinearLayout.class);
    // goods_shuilv_Tv is filled from the goods_sl_Tv id, while the tax-rate edit uses
    // goods_sl_Edit. The field and id names differ, so search by id when tracing this view.
    target.goods_shuilv_Tv = finder.findRequiredViewAsType(source, R.id.goods_sl_Tv, "field 'goods_shuilv_Tv'", TextView.class);
    target.mSwitchButton = finder.findRequiredViewAsType(source, R.id.mSwitchButton, "field 'mSwitchButton'", SwitchButton.class);
    // goodsDoBtn is found a second time here, as a plain View, for the click; it is the same view
    // stored in the field above.
    view = finder.findRequiredView(source, R.id.goodsDoBtn, "method 'goodsDo'");
    viewgoodsDoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs through the view's click dispatch with target captured from the constructor, so the
        // call reaches the activity only until unbind detaches this listener.
        target.goodsDo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsDetailLayout = null;
    target.titleTv = null;
    target.goods_mc_Tv = null;
    target.goods_ggxh_Tv = null;
    target.goods_dw_Tv = null;
    target.goods_hsdj_Edit = null;
    target.goods_hsje_Tv = null;
    target.goods_se_Tv = null;
    target.goods_sl_Edit = null;
    target.goods_zkl_Edit = null;
    target.goods_zke_Tv = null;
    target.goodsDoBtn = null;
    target.goods_zk_layout = null;
    target.goods_shuilv_Tv = null;
    target.mSwitchButton = null;

    viewgoodsDoBtn.setOnClickListener(null);
    viewgoodsDoBtn = null;

    this.target = null;
  }
}
