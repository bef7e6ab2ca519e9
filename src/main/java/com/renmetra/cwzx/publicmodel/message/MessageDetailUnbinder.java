/*
 * Fills MessageDetailActivity's title, date, content, heading, order link and picture fields, and
 * wires the order link so a click calls onViewClicked. unbind must run once: it nulls all six
 * fields, removes the link's listener and drops the activity, and throws if called again.
 */
package com.renmetra.cwzx.publicmodel.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MessageDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class MessageDetailUnbinder<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  private View viewtv_message_detail_to_order;

  public MessageDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, 2131297983, "field 'titleTextView'", TextView.class);
    // This TextView is also the one clicked below, so it is looked up a second time as a plain
    // View.
    target.tvMessageDetailToOrder = finder.findRequiredViewAsType(source, R.id.tv_message_detail_to_order, "field 'tvMessageDetailToOrder'", TextView.class);
    target.msgImage = finder.findRequiredViewAsType(source, R.id.msg_image, "field 'msgImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_message_detail_to_order, "method 'onViewClicked'");
    viewtv_message_detail_to_order = view;
    // The debouncing listener ignores a click that comes too soon after one it has already taken,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.titleTextView = null;
    target.tvMessageDetailToOrder = null;
    target.msgImage = null;

    // Removes the listener before dropping the reference, so the anonymous class, which holds the
    // activity, no longer hangs on the view.
    viewtv_message_detail_to_order.setOnClickListener(null);
    viewtv_message_detail_to_order = null;

    this.target = null;
  }
}
