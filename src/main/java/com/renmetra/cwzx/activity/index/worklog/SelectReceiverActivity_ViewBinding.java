/*
 * Looks up the receiver list, the title and the right button in the given source, and stores them
 * in the activity's fields. It also sends the right button's clicks to the activity's selectOk.
 * unbind undoes all of this: it nulls the fields, drops the click listener and forgets the target,
 * so it can run only once.
 */
package com.renmetra.cwzx.activity.index.worklog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of SelectReceiverActivity, as ButterKnife 8.2.1 generates it.
 */
public class SelectReceiverActivity_ViewBinding<T extends SelectReceiverActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewrightBtn;

  public SelectReceiverActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.receiverListView = finder.findRequiredViewAsType(source, R.id.receiverListView, "field 'receiverListView'", ListView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    // The right button is looked up a second time for the click binding. Both lookups are
    // required, so a missing view fails with a message naming the field or the method.
    view = finder.findRequiredView(source, R.id.rightBtn, "method 'selectOk'");
    viewrightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOk();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiverListView = null;
    target.titleTv = null;
    target.rightBtn = null;

    viewrightBtn.setOnClickListener(null);
    viewrightBtn = null;

    this.target = null;
  }
}
