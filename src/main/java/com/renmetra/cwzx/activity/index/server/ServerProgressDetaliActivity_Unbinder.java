/*
 * Fills the step detail screen's text, layout and scroll fields from the view tree and nulls them
 * again when the screen goes away. Binding and clearing are paired field by field, so a view added
 * to one list needs its twin in the other, or the activity keeps holding it after unbind. Unbind
 * works once, and the target reference is the flag for that.
 */
package com.renmetra.cwzx.activity.index.server;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ServerProgressDetaliActivity, as ButterKnife 8.2.1 generates it.
 */
public class ServerProgressDetaliActivity_Unbinder<T extends ServerProgressDetaliActivity> implements Unbinder {
  protected T target;

  public ServerProgressDetaliActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails fast when the id is missing or the view is of another class, so the first
    // bad id stops the whole binding and the later fields stay unset.
    target.tvDetailName = finder.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvDetailTime = finder.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.tvDetailStates = finder.findRequiredViewAsType(source, R.id.tv_detail_states, "field 'tvDetailStates'", TextView.class);
    target.linServerDetail = finder.findRequiredViewAsType(source, R.id.lin_server_detail, "field 'linServerDetail'", LinearLayout.class);
    target.tvDetailNeed = finder.findRequiredViewAsType(source, R.id.tv_detail_need, "field 'tvDetailNeed'", TextView.class);
    target.listDetailMake = finder.findRequiredViewAsType(source, R.id.list_detail_make, "field 'listDetailMake'", LinearLayout.class);
    target.tvDetailMake = finder.findRequiredViewAsType(source, R.id.tv_detail_make, "field 'tvDetailMake'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, after target was set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDetailName = null;
    target.tvDetailTime = null;
    target.tvDetailStates = null;
    target.linServerDetail = null;
    target.tvDetailNeed = null;
    target.listDetailMake = null;
    target.tvDetailMake = null;
    target.scrollView = null;
    target.titleTextView = null;

    this.target = null;
  }
}
