/*
 * Fills four view fields of the evaluation activity from the source, matching each id to its field
 * and its class, and clears them all on unbind. The target reference kept in between lets unbind
 * run once; after that it is null and another call throws.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OrderEvaluateActivity, as ButterKnife 8.2.1 generates it.
 */
public class OrderEvaluateActivity_ViewBinding<T extends OrderEvaluateActivity> implements Unbinder {
  protected T target;

  public OrderEvaluateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The field name and the id differ here; the layout must contain the id order_eva_num_tv1 for
    // this field to be set.
    target.orderIdTextView = finder.findRequiredViewAsType(source, R.id.order_eva_num_tv1, "field 'orderIdTextView'", TextView.class);
    target.mLlContainerEvaluate = finder.findRequiredViewAsType(source, R.id.ll_container_evaluate, "field 'mLlContainerEvaluate'", LinearLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderIdTextView = null;
    target.mLlContainerEvaluate = null;
    target.titleTv = null;
    target.rightBtn = null;

    this.target = null;
  }
}
