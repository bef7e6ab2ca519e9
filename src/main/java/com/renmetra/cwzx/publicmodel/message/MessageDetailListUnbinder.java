/*
 * Only stores the recycler view, the title and commonLayout in MessageDetailListActivity's fields.
 * No clicks are bound, so unbind just nulls the three fields and then its target.
 */
package com.renmetra.cwzx.publicmodel.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

/**
 * Binds the views and clicks of MessageDetailListActivity, as ButterKnife 8.2.1 generates it.
 */
public class MessageDetailListUnbinder<T extends MessageDetailListActivity> implements Unbinder {
  protected T target;

  public MessageDetailListUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // If any of the three ids is missing, the constructor throws and leaves the fields assigned
    // before it set.
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, 2131297983, "field 'titleTextView'", TextView.class);
    target.commonLayout = finder.findRequiredViewAsType(source, R.id.commonLayout, "field 'commonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;
    target.titleTextView = null;
    target.commonLayout = null;

    this.target = null;
  }
}
