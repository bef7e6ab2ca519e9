/*
 * Binds thirteen views of MsgDataInfoActivity: title, document list, confirm button, and the top,
 * middle and bottom label pairs with their layouts. unbind clears every one of them. No listeners
 * are set, so unbind only has to null the fields and the target.
 */
package com.renmetra.cwzx.activity.index.reverse_data.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MsgDataInfoActivity, as ButterKnife 8.2.1 generates it.
 */
public class MsgDataInfoActivity_Unbinder<T extends MsgDataInfoActivity> implements Unbinder {
  /**
   * The activity these fields belong to; null after unbind.
   */
  protected T target;

  public MsgDataInfoActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids, or holding a different view
    // class there, fails while binding rather than later.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Field and id differ here: dataListView is looked up by dataListVi.
    target.dataListView = finder.findRequiredViewAsType(source, R.id.dataListVi, "field 'dataListView'", ListView.class);
    target.dataInfoLayout = finder.findRequiredViewAsType(source, R.id.dataInfoLayout, "field 'dataInfoLayout'", LinearLayout.class);
    target.confirmReceiveBtn = finder.findRequiredViewAsType(source, R.id.confirmReceiveBtn, "field 'confirmReceiveBtn'", TextView.class);
    target.topLeftTv = finder.findRequiredViewAsType(source, R.id.topLeftTv, "field 'topLeftTv'", TextView.class);
    // The id TopRightTv starts with a capital letter, unlike the field topRightTv.
    target.topRightTv = finder.findRequiredViewAsType(source, R.id.TopRightTv, "field 'topRightTv'", TextView.class);
    target.middleLeftTv = finder.findRequiredViewAsType(source, R.id.middleLeftTv, "field 'middleLeftTv'", TextView.class);
    target.middleRightTv = finder.findRequiredViewAsType(source, R.id.middleRightTv, "field 'middleRightTv'", TextView.class);
    target.bottomRightTv = finder.findRequiredViewAsType(source, R.id.bottomRightTv, "field 'bottomRightTv'", TextView.class);
    target.bottomLeftTv = finder.findRequiredViewAsType(source, R.id.bottomLeftTv, "field 'bottomLeftTv'", TextView.class);
    target.confirmLayout = finder.findRequiredViewAsType(source, R.id.confirmLayout, "field 'confirmLayout'", LinearLayout.class);
    target.middleLayout = finder.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", LinearLayout.class);
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field must match one assignment in the constructor; otherwise the activity would keep a
    // reference to that view.
    target.titleTv = null;
    target.dataListView = null;
    target.dataInfoLayout = null;
    target.confirmReceiveBtn = null;
    target.topLeftTv = null;
    target.topRightTv = null;
    target.middleLeftTv = null;
    target.middleRightTv = null;
    target.bottomRightTv = null;
    target.bottomLeftTv = null;
    target.confirmLayout = null;
    target.middleLayout = null;
    target.bottomLayout = null;

    this.target = null;
  }
}
