/*
 * Binds nine views of AddRemberPage, four of them SwitchButton toggles, into its fields and nulls
 * them in unbind. No listeners are attached here, so unbind only clears field references and drops
 * target.
 */
package com.renmetra.cwzx.activity.mine.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.SwitchButton;

/**
 * Binds the views and clicks of AddRemberPage, as ButterKnife 8.2.1 generates it.
 */
public class AddRemberPage_ViewBinding<T extends AddRemberPage> implements Unbinder {
  /**
   * Set by the constructor and null after unbind; unbind throws when it is already null.
   */
  protected T target;

  public AddRemberPage_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Field names do not match every id: mobileEdit reads phoneEdit and userNameEdit reads
    // username_et_, so check the id here instead of deriving it from the field name.
    target.mobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEdit'", EditText.class);
    target.framContact = finder.findRequiredViewAsType(source, R.id.fram_contact, "field 'framContact'", FrameLayout.class);
    target.userNameEdit = finder.findRequiredViewAsType(source, R.id.username_et_, "field 'userNameEdit'", EditText.class);
    // Each switch is required; a layout without one of these ids, or with another view class under
    // it, fails at bind time instead of leaving a null field.
    target.fileUploadSwitchButton = finder.findRequiredViewAsType(source, R.id.fileUploadSwitchButton, "field 'fileUploadSwitchButton'", SwitchButton.class);
    target.lookbaobiaoSwitchButton = finder.findRequiredViewAsType(source, R.id.lookbaobiaoSwitchButton, "field 'lookbaobiaoSwitchButton'", SwitchButton.class);
    target.billapplySwitchButton = finder.findRequiredViewAsType(source, R.id.billapplySwitchButton, "field 'billapplySwitchButton'", SwitchButton.class);
    target.setMangerSwitchButton = finder.findRequiredViewAsType(source, R.id.setMangerSwitchButton, "field 'setMangerSwitchButton'", SwitchButton.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order of clearing does not matter here, because no view holds a listener from this
    // class.
    target.mobileEdit = null;
    target.framContact = null;
    target.userNameEdit = null;
    target.fileUploadSwitchButton = null;
    target.lookbaobiaoSwitchButton = null;
    target.billapplySwitchButton = null;
    target.setMangerSwitchButton = null;
    target.titleTv = null;
    target.rightBtn = null;

    this.target = null;
  }
}
