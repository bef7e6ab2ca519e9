/*
 * Connects DataReverseMainActivity's title, list, two image buttons, the offline and face buttons
 * and a state layout to their views, and releases them in unbind. Only field references are set;
 * no click listeners are attached.
 */
package com.renmetra.cwzx.activity.index.reverse_data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of DataReverseMainActivity, as ButterKnife 8.2.1 generates it.
 */
public class DataReverseMainActivity_ViewBinding<T extends DataReverseMainActivity> implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws instead of silently doing nothing.
   */
  protected T target;

  public DataReverseMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes construction fail, with the quoted field named
    // in the error.
    target.rightImageBtn = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'rightImageBtn'", ImageView.class);
    target.dataReverseListView = finder.findRequiredViewAsType(source, R.id.dataReverseListView, "field 'dataReverseListView'", ListView.class);
    target.centerImageBtn = finder.findRequiredViewAsType(source, R.id.centerImageBtn, "field 'centerImageBtn'", ImageView.class);
    target.offlineReverseBtn = finder.findRequiredViewAsType(source, R.id.offlineReverseBtn, "field 'offlineReverseBtn'", TextView.class);
    target.faceReverseBtn = finder.findRequiredViewAsType(source, R.id.faceReverseBtn, "field 'faceReverseBtn'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // linState is bound to the id lin_state, so the two names must be changed separately.
    target.linState = finder.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightImageBtn = null;
    target.dataReverseListView = null;
    target.centerImageBtn = null;
    target.offlineReverseBtn = null;
    target.faceReverseBtn = null;
    target.titleTv = null;
    target.linState = null;

    // Dropping the target last leaves the guard above to catch any later unbind.
    this.target = null;
  }
}
