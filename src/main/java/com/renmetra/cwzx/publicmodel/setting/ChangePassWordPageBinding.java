/*
 * Looks up the five views of the password-change page by id and stores them in the page's fields.
 * unbind later nulls the same fields and drops the target. The page must be bound before its
 * fields are used, and unbound only once.
 */
package com.renmetra.cwzx.publicmodel.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ChangePassWordPage, as ButterKnife 8.2.1 generates it.
 */
public class ChangePassWordPageBinding<T extends ChangePassWordPage> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or names a view of another type, so a
   * layout change fails at bind time rather than later.
   */
  public ChangePassWordPageBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.oldPasswordEdit = finder.findRequiredViewAsType(source, R.id.old_password_edit, "field 'oldPasswordEdit'", EditText.class);
    target.new1PasswordEdit = finder.findRequiredViewAsType(source, R.id.new1_password_edit, "field 'new1PasswordEdit'", EditText.class);
    target.new2PasswordEdit = finder.findRequiredViewAsType(source, R.id.new2_password_edit, "field 'new2PasswordEdit'", EditText.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTextView'", TextView.class);
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPasswordEdit = null;
    target.new1PasswordEdit = null;
    target.new2PasswordEdit = null;
    target.titleTextView = null;
    target.commitBtn = null;

    this.target = null;
  }
}
