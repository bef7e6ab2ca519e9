/*
 * Stores rightBtn and the user_picture image in UpdateUserPictureActivity's fields and routes
 * clicks on rightBtn to onViewClicked, which takes no argument. unbind must follow a binding
 * exactly once: it clears the fields and the listener, and throws IllegalStateException on a
 * second call.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of UpdateUserPictureActivity, as ButterKnife 8.2.1 generates it.
 */
public class UpdateUserPictureUnbinder<T extends UpdateUserPictureActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can take its click listener off again.
   */
  private View viewrightBtn;

  public UpdateUserPictureUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    // Must be an ImageView in the layout, or binding fails.
    target.userPicture = finder.findRequiredViewAsType(source, R.id.user_picture, "field 'userPicture'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rightBtn, "method 'onViewClicked'");
    viewrightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.userPicture = null;

    viewrightBtn.setOnClickListener(null);
    viewrightBtn = null;

    this.target = null;
  }
}
