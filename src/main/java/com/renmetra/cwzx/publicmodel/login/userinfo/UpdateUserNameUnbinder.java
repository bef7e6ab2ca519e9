/*
 * Finds the name edit box, rightBtn and the title view of UpdateUserNameActivity and stores them
 * in its fields. A click on rightBtn calls onViewClicked with no argument. unbind clears those
 * fields and the listener, and throws if it runs twice.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of UpdateUserNameActivity, as ButterKnife 8.2.1 generates it.
 */
public class UpdateUserNameUnbinder<T extends UpdateUserNameActivity> implements Unbinder {
  protected T target;

  private View viewrightBtn;

  public UpdateUserNameUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.userNameEdit = finder.findRequiredViewAsType(source, R.id.userNameEdit, "field 'userNameEdit'", EditText.class);
    // rightBtn is both a field of the activity and the click source, so it is looked up twice:
    // once typed and once as a View.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, 2131297983, "field 'titleTextView'", TextView.class);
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
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameEdit = null;
    target.rightBtn = null;
    target.titleTextView = null;

    viewrightBtn.setOnClickListener(null);
    viewrightBtn = null;

    this.target = null;
  }
}
