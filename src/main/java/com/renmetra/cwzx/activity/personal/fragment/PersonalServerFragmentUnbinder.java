/*
 * Binds the service fragment's grid and two frame views to its fields, and routes taps on both
 * frames to the fragment's onViewClicked with the tapped view. The views that got listeners are
 * kept here so unbind can detach them as well as null the fields. Unbind runs once; a second call
 * throws.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.ExpandGridView;

/**
 * Binds the views and clicks of PersonalServerFragment, as ButterKnife 8.2.1 generates it.
 */
public class PersonalServerFragmentUnbinder<T extends PersonalServerFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its listener. It is the same view as fraTakeQyModel.
   */
  private View viewfra_take_qy_model;

  private View viewfra_look_qy_model;

  public PersonalServerFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.personalServerGridview = finder.findRequiredViewAsType(source, R.id.personal_server_gridview, "field 'personalServerGridview'", ExpandGridView.class);
    target.fraTakeQyModel = finder.findRequiredViewAsType(source, R.id.fra_take_qy_model, "field 'fraTakeQyModel'", FrameLayout.class);
    target.fraLookQyModel = finder.findRequiredViewAsType(source, R.id.fra_look_qy_model, "field 'fraLookQyModel'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.fra_take_qy_model, "method 'onViewClicked'");
    viewfra_take_qy_model = view;
    // The debouncing listener ignores a tap that arrives before the previous one's handling has
    // been posted back. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fra_look_qy_model, "method 'onViewClicked'");
    viewfra_look_qy_model = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personalServerGridview = null;
    target.fraTakeQyModel = null;
    target.fraLookQyModel = null;

    // Removing the listener matters because it holds the fragment. Left in place, the view would
    // keep the fragment reachable.
    viewfra_take_qy_model.setOnClickListener(null);
    viewfra_take_qy_model = null;
    viewfra_look_qy_model.setOnClickListener(null);
    viewfra_look_qy_model = null;

    this.target = null;
  }
}
