/*
 * Looks up the list, the states layout and the title text of LoginSelectCompanyActivity into its
 * fields. There are no click bindings, so unbind only clears those three fields and the target.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of LoginSelectCompanyActivity, as ButterKnife 8.2.1 generates it.
 */
public class LoginSelectCompanyActivity_ViewBinding<T extends LoginSelectCompanyActivity> implements Unbinder {
  protected T target;

  public LoginSelectCompanyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a layout missing one of these ids makes construction fail instead
    // of leaving a null field.
    target.selectComListView = finder.findRequiredViewAsType(source, R.id.select_company_listView, "field 'selectComListView'", ListView.class);
    target.states = finder.findRequiredViewAsType(source, R.id.states, "field 'states'", RelativeLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectComListView = null;
    target.states = null;
    target.titleTv = null;

    this.target = null;
  }
}
