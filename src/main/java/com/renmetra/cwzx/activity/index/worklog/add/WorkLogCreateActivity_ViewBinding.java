/*
 * Binds sixteen views of WorkLogCreateActivity: two EditTexts, two ScrollViews, a LinearLayout and
 * an LGridView, with TextViews for the rest. Each one is a required typed lookup, so a missing id
 * or a view of another class stops construction at that field. unbind nulls every field in the
 * same order and then the target. There are no listeners to remove.
 */
package com.renmetra.cwzx.activity.index.worklog.add;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.LGridView;

/**
 * Binds the views and clicks of WorkLogCreateActivity, as ButterKnife 8.2.1 generates it.
 */
public class WorkLogCreateActivity_ViewBinding<T extends WorkLogCreateActivity> implements Unbinder {
  protected T target;

  public WorkLogCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The order of lookups does not matter to the activity, since nothing is read until the
    // constructor has returned.
    target.topEditText = finder.findRequiredViewAsType(source, R.id.topEditText, "field 'topEditText'", EditText.class);
    target.topTv = finder.findRequiredViewAsType(source, R.id.topTv, "field 'topTv'", TextView.class);
    target.midleTv = finder.findRequiredViewAsType(source, R.id.midleTv, "field 'midleTv'", TextView.class);
    target.midleEditText = finder.findRequiredViewAsType(source, R.id.midleEditText, "field 'midleEditText'", EditText.class);
    target.midleEditComplte = finder.findRequiredViewAsType(source, R.id.midleEditComplteTv, "field 'midleEditComplte'", TextView.class);
    // Three lookups pass a raw id number instead of an R.id constant. That number must equal the
    // id in this build's generated R class, or the required lookup fails.
    target.commitBtn = finder.findRequiredViewAsType(source, 2131297756, "field 'commitBtn'", TextView.class);
    target.titletv = finder.findRequiredViewAsType(source, 2131297983, "field 'titletv'", TextView.class);
    target.topEditCompleteTv = finder.findRequiredViewAsType(source, R.id.topEditComplteTv, "field 'topEditCompleteTv'", TextView.class);
    target.workLogRevicerTv = finder.findRequiredViewAsType(source, R.id.worklog_revicerTv, "field 'workLogRevicerTv'", TextView.class);
    target.saveTimetv = finder.findRequiredViewAsType(source, R.id.day_savetime_tv, "field 'saveTimetv'", TextView.class);
    target.sideScrollView = finder.findRequiredViewAsType(source, R.id.sideScrollView, "field 'sideScrollView'", ScrollView.class);
    target.innerScrollView = finder.findRequiredViewAsType(source, R.id.innerScrollView, "field 'innerScrollView'", ScrollView.class);
    target.locationAddressTv = finder.findRequiredViewAsType(source, R.id.locationAddressTv, "field 'locationAddressTv'", TextView.class);
    target.getLocationAddressTv = finder.findRequiredViewAsType(source, R.id.getLocationAddressTv, "field 'getLocationAddressTv'", TextView.class);
    // Also looked up by a raw id number; the view found there must be a LinearLayout.
    target.signListLayout = finder.findRequiredViewAsType(source, 2131297889, "field 'signListLayout'", LinearLayout.class);
    // LGridView is the app's own grid class. The typed lookup accepts that class or a subclass of
    // it.
    target.receiverGridView = finder.findRequiredViewAsType(source, R.id.receiverGridView, "field 'receiverGridView'", LGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topEditText = null;
    target.topTv = null;
    target.midleTv = null;
    target.midleEditText = null;
    target.midleEditComplte = null;
    target.commitBtn = null;
    target.titletv = null;
    target.topEditCompleteTv = null;
    target.workLogRevicerTv = null;
    target.saveTimetv = null;
    target.sideScrollView = null;
    target.innerScrollView = null;
    target.locationAddressTv = null;
    target.getLocationAddressTv = null;
    target.signListLayout = null;
    target.receiverGridView = null;

    // After this, the activity keeps no bound views through this object.
    this.target = null;
  }
}
