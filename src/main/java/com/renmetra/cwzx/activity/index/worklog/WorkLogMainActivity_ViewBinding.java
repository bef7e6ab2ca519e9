/*
 * Binds only the title TextView of a WorkLogMainActivity and nulls it on unbind. The lookup is
 * required, so a layout without titleTv makes the constructor throw.
 */
package com.renmetra.cwzx.activity.index.worklog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of WorkLogMainActivity, as ButterKnife 8.2.1 generates it.
 */
public class WorkLogMainActivity_ViewBinding<T extends WorkLogMainActivity> implements Unbinder {
  protected T target;

  public WorkLogMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;

    this.target = null;
  }
}
