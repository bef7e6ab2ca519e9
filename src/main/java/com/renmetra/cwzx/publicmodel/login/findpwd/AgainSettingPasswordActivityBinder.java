/*
 * Binds the four views of the new-password screen into the activity's fields and clears them on
 * unbind. The constructor looks up each view by id through the Finder and casts it to the field's
 * type. unbind nulls the same fields and then drops target.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of AgainSettingPasswordActivity, as ButterKnife 8.2.1 generates it.
 */
public class AgainSettingPasswordActivityBinder<T extends AgainSettingPasswordActivity> implements Unbinder {
  protected T target;

  public AgainSettingPasswordActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type. The layout and these fields must therefore change together.
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", TextView.class);
    target.new1PasswordEdit = finder.findRequiredViewAsType(source, R.id.new1_password_edit, "field 'new1PasswordEdit'", EditText.class);
    target.new2PasswordEdit = finder.findRequiredViewAsType(source, R.id.new2_password_edit, "field 'new2PasswordEdit'", EditText.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commitBtn = null;
    target.new1PasswordEdit = null;
    target.new2PasswordEdit = null;
    target.titleTv = null;

    this.target = null;
  }
}
