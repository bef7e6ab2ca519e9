/*
 * Binds the list and title of OffLineReverseSelectKjActivity and clears them in unbind.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OffLineReverseSelectKjActivity, as ButterKnife 8.2.1 generates it.
 */
public class OffLineReverseSelectKjActivityBinder<T extends OffLineReverseSelectKjActivity> implements Unbinder {
  protected T target;

  public OffLineReverseSelectKjActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // kjListView is looked up under the id kjListVi.
    target.kjListView = finder.findRequiredViewAsType(source, R.id.kjListVi, "field 'kjListView'", ListView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kjListView = null;
    target.titleTv = null;

    this.target = null;
  }
}
