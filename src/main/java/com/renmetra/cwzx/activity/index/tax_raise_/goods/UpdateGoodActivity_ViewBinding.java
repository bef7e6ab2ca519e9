/*
 * Binds the edit-goods form and connects three clickable views to the activity: right_btn calls
 * to, good_xslx calls xzXslx, and good_sl calls xsSl. Each clickable view is kept in a private
 * field so unbind can take its listener off, and every field the constructor sets is nulled there.
 * Unbind is allowed once, and the cleared target is what a second call trips on.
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

/**
 * Binds the views and clicks of UpdateGoodActivity, as ButterKnife 8.2.1 generates it.
 */
public class UpdateGoodActivity_ViewBinding<T extends UpdateGoodActivity> implements Unbinder {
  protected T target;

  private View viewright_btn;

  private View viewgood_xslx;

  private View viewgood_sl;

  public UpdateGoodActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // right_btn is stored as rightBtn and looked up again below for its click; good_xslx and
    // good_sl are clicked but never stored on the activity.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.goodMcEdit = finder.findRequiredViewAsType(source, R.id.good_mc_Edit, "field 'goodMcEdit'", EditText.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.goodsXslxTv = finder.findRequiredViewAsType(source, R.id.goods_xslxTv, "field 'goodsXslxTv'", TextView.class);
    target.goodGgxhEdit = finder.findRequiredViewAsType(source, R.id.good_ggxh_Edit, "field 'goodGgxhEdit'", EditText.class);
    target.goodJldwEdit = finder.findRequiredViewAsType(source, R.id.good_jldw_Edit, "field 'goodJldwEdit'", EditText.class);
    target.goodsSlTv = finder.findRequiredViewAsType(source, R.id.goods_sl_Tv, "field 'goodsSlTv'", TextView.class);
    target.goodsInfoLayout = finder.findRequiredViewAsType(source, R.id.goodsInfoLayout, "field 'goodsInfoLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.right_btn, "method 'to'");
    viewright_btn = view;
    // Each listener debounces, so a quick second tap on any of the three views is ignored rather
    // than calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to();
      }
    });
    view = finder.findRequiredView(source, R.id.good_xslx, "method 'xzXslx'");
    viewgood_xslx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xzXslx();
      }
    });
    view = finder.findRequiredView(source, R.id.good_sl, "method 'xsSl'");
    viewgood_sl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xsSl();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.goodMcEdit = null;
    target.titleTv = null;
    target.goodsXslxTv = null;
    target.goodGgxhEdit = null;
    target.goodJldwEdit = null;
    target.goodsSlTv = null;
    target.goodsInfoLayout = null;

    // Listeners come off in the order they were set, and each view field is nulled right after, so
    // the binder holds no view once unbind returns.
    viewright_btn.setOnClickListener(null);
    viewright_btn = null;
    viewgood_xslx.setOnClickListener(null);
    viewgood_xslx = null;
    viewgood_sl.setOnClickListener(null);
    viewgood_sl = null;

    this.target = null;
  }
}
