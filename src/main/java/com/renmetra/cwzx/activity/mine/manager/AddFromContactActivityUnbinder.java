/*
 * Binds four views of AddFromContactActivity to its fields by id and clears them in unbind; no
 * clicks are bound. Some ids differ from the field names, contactlistView and fast_position for
 * example, so renaming an id means editing it here and in the layout together.
 */
package com.renmetra.cwzx.activity.mine.manager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.QuickAlphabeticBar;

/**
 * Binds the views and clicks of AddFromContactActivity, as ButterKnife 8.2.1 generates it.
 */
public class AddFromContactActivityUnbinder<T extends AddFromContactActivity> implements Unbinder {
  protected T target;

  public AddFromContactActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.contactListView = finder.findRequiredViewAsType(source, R.id.contactlistView, "field 'contactListView'", ListView.class);
    target.positionTv = finder.findRequiredViewAsType(source, R.id.fast_position, "field 'positionTv'", TextView.class);
    target.slideBar = finder.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", QuickAlphabeticBar.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactListView = null;
    target.positionTv = null;
    target.slideBar = null;
    target.titleTv = null;

    this.target = null;
  }
}
