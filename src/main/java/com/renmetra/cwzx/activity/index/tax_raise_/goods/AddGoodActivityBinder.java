/*
 * Wires the add-goods form. It binds the three edit fields, two choice texts, the save button and
 * the title, and routes clicks on the save button and on the sale-type and tax-rate rows to the
 * activity's handlers. The clickable views are kept in private fields only so unbind can take
 * their listeners off again. All click listeners debounce, so a fast second tap is dropped.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of AddGoodActivity, as ButterKnife 8.2.1 generates it.
 */
public class AddGoodActivityBinder<T extends AddGoodActivity> implements Unbinder {
  protected T target;

  private View viewright_view;

  private View viewlayout_xslx;

  private View viewlayout_sl;

  public AddGoodActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is copied to its own field before the next
    // lookup.
    View view;
    target.goodMcEdit = finder.findRequiredViewAsType(source, R.id.good_mc_Edit, "field 'goodMcEdit'", EditText.class);
    target.goodGgxhEdit = finder.findRequiredViewAsType(source, R.id.good_ggxh_Edit, "field 'goodGgxhEdit'", EditText.class);
    target.goodJldwEdit = finder.findRequiredViewAsType(source, R.id.good_jldw_Edit, "field 'goodJldwEdit'", EditText.class);
    target.goodsXslxTv = finder.findRequiredViewAsType(source, R.id.goods_xslxTv, "field 'goodsXslxTv'", TextView.class);
    target.goodsSlTv = finder.findRequiredViewAsType(source, R.id.goods_sl_Tv, "field 'goodsSlTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_view, "field 'rightBtn'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // The same right_view found for rightBtn above is looked up again for the click. If the id is
    // missing, the description string names the handler in the error.
    view = finder.findRequiredView(source, R.id.right_view, "method 'onSaveClick'");
    viewright_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_xslx, "method 'onSaleTypeClick'");
    viewlayout_xslx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaleTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sl, "method 'onTaxRateClick'");
    viewlayout_sl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaxRateClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodMcEdit = null;
    target.goodGgxhEdit = null;
    target.goodJldwEdit = null;
    target.goodsXslxTv = null;
    target.goodsSlTv = null;
    target.rightBtn = null;
    target.titleTv = null;

    // Removing the listeners matters because each anonymous listener holds the final target;
    // without this the views would keep the activity alive.
    viewright_view.setOnClickListener(null);
    viewright_view = null;
    viewlayout_xslx.setOnClickListener(null);
    viewlayout_xslx = null;
    viewlayout_sl.setOnClickListener(null);
    viewlayout_sl = null;

    this.target = null;
  }
}
