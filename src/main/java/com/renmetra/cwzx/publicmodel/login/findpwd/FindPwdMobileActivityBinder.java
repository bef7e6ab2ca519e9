/*
 * Binds the screen where the account or mobile for a reset is typed. The button, title and input
 * are found by id and cast into the activity's fields; unbind nulls them and then target. No click
 * listener is attached here.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FindPwdMobileActivity, as ButterKnife 8.2.1 generates it.
 */
public class FindPwdMobileActivityBinder<T extends FindPwdMobileActivity> implements Unbinder {
  protected T target;

  public FindPwdMobileActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ver_MobileBtn = finder.findRequiredViewAsType(source, R.id.vermobile_btn, "field 'ver_MobileBtn'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The field is ver_mobileEdit but the layout id is phoneEdit; changing that id breaks the
    // lookup when the screen binds.
    target.ver_mobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'ver_mobileEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ver_MobileBtn = null;
    target.titleTv = null;
    target.ver_mobileEdit = null;

    this.target = null;
  }
}
