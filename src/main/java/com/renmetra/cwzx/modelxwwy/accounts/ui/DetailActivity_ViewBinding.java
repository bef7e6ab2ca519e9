/*
 * Finds the title view and the right-hand text view of the detail screen, and routes taps on that
 * text view to onRightButton. The same view is held twice: as rightBtn for the activity and
 * privately for the listener. This lets unbind detach the click after nulling the fields; a second
 * unbind throws.
 */
package com.renmetra.cwzx.modelxwwy.accounts.ui;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of DetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  /**
   * Private handle, used only to remove the click listener during unbind.
   */
  private View viewright_normal_text_view;

  public DetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_normal_text_view, "field 'rightBtn'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_normal_text_view, "method 'onRightButton'");
    viewright_normal_text_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightBtn = null;

    viewright_normal_text_view.setOnClickListener(null);
    viewright_normal_text_view = null;

    this.target = null;
  }
}
