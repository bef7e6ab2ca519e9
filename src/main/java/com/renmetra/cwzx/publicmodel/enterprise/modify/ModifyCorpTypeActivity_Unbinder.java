/*
 * Binds the title, save button and corp-type list of a ModifyCorpTypeActivity, and clears them in
 * unbind so the activity stops referring to its views.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ModifyCorpTypeActivity, as ButterKnife 8.2.1 generates it.
 */
public class ModifyCorpTypeActivity_Unbinder<T extends ModifyCorpTypeActivity> implements Unbinder {
  protected T target;

  public ModifyCorpTypeActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // All three views are required; a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.saveBtn = finder.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    target.corpTypeListView = finder.findRequiredViewAsType(source, R.id.corpTypeListView, "field 'corpTypeListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.saveBtn = null;
    target.corpTypeListView = null;

    this.target = null;
  }
}
