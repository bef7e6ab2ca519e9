/*
 * Binds the goods list screen's right image, layout, pull-to-refresh list and title, and sends
 * taps on add_btn to toAddGood. Unlike the bound fields, add_btn is kept only privately, so its
 * listener can be removed on unbind.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.PullRefreshListView;

/**
 * Binds the views and clicks of GoodsListActivity, as ButterKnife 8.2.1 generates it.
 */
public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  private View viewadd_btn;

  public GoodsListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rightImage = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'rightImage'", ImageView.class);
    target.goodsLayout = finder.findRequiredViewAsType(source, R.id.goodsLayout, "field 'goodsLayout'", LinearLayout.class);
    target.goodsListView = finder.findRequiredViewAsType(source, R.id.good_list_view, "field 'goodsListView'", PullRefreshListView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // A missing add_btn fails here with a message naming toAddGood, which points to the handler
    // rather than a field.
    view = finder.findRequiredView(source, R.id.add_btn, "method 'toAddGood'");
    viewadd_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddGood();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightImage = null;
    target.goodsLayout = null;
    target.goodsListView = null;
    target.titleTv = null;

    // Detaching the listener before dropping the reference stops the button from calling into an
    // activity whose fields are already null.
    viewadd_btn.setOnClickListener(null);
    viewadd_btn = null;

    this.target = null;
  }
}
