/*
 * Binds the title and the pull-to-refresh message list of MsgDataListActivity and releases them in
 * unbind; lvMsg comes from the id lv_msg.
 */
package com.renmetra.cwzx.activity.index.reverse_data.msg;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.PullRefreshListView;

/**
 * Binds the views and clicks of MsgDataListActivity, as ButterKnife 8.2.1 generates it.
 */
public class MsgDataListActivity_Unbinder<T extends MsgDataListActivity> implements Unbinder {
  protected T target;

  public MsgDataListActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.lvMsg = finder.findRequiredViewAsType(source, R.id.lv_msg, "field 'lvMsg'", PullRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.lvMsg = null;

    this.target = null;
  }
}
