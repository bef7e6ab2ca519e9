/*
 * Binds the document list, the receiver layout and name, the confirm button and the title of
 * OffLineReverseActivity, and releases them in unbind. No click listener is attached here.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OffLineReverseActivity, as ButterKnife 8.2.1 generates it.
 */
public class OffLineReverseActivityBinder<T extends OffLineReverseActivity> implements Unbinder {
  /**
   * Null after unbind.
   */
  protected T target;

  public OffLineReverseActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Every id is required; a missing one or a different view class fails construction.
    target.dataListVi = finder.findRequiredViewAsType(source, R.id.dataListVi, "field 'dataListVi'", ListView.class);
    target.receiverLayout = finder.findRequiredViewAsType(source, R.id.receiverLayout, "field 'receiverLayout'", LinearLayout.class);
    target.receiverNameTv = finder.findRequiredViewAsType(source, R.id.receiverNameTv, "field 'receiverNameTv'", TextView.class);
    target.confirmLendBtn = finder.findRequiredViewAsType(source, R.id.confirmLendBtn, "field 'confirmLendBtn'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataListVi = null;
    target.receiverLayout = null;
    target.receiverNameTv = null;
    target.confirmLendBtn = null;
    target.titleTv = null;

    this.target = null;
  }
}
