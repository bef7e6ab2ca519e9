/*
 * Finds the phone, code and title views of the phone binding screen and stores them in the
 * activity. It also wires two buttons: the code button calls getVerCode and the bind button calls
 * bindPhonenum. The two clickable views are kept here so unbind can remove their listeners after
 * clearing the activity's fields, and unbind may run once.
 */
package com.renmetra.cwzx.publicmodel.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of BindPhoneNumActivity, as ButterKnife 8.2.1 generates it.
 */
public class BindPhoneNumBinding<T extends BindPhoneNumActivity> implements Unbinder {
  protected T target;

  private View viewgetVerCodeBtn;

  private View viewbingBtn;

  public BindPhoneNumBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // getVerCodeBtn is both a bound field and a click target, so it is looked up twice by the same
    // id.
    target.getVerCodeBtn = finder.findRequiredViewAsType(source, R.id.getVerCodeBtn, "field 'getVerCodeBtn'", TextView.class);
    target.verCodeEdit = finder.findRequiredViewAsType(source, R.id.verCodeEdit, "field 'verCodeEdit'", EditText.class);
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.getVerCodeBtn, "method 'getVerCode'");
    viewgetVerCodeBtn = view;
    // Debounced like the other click, so a quick double tap triggers getVerCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerCode();
      }
    });
    // bingBtn is not stored in the activity here, only in viewbingBtn so unbind can reach it.
    view = finder.findRequiredView(source, R.id.bingBtn, "method 'bindPhonenum'");
    viewbingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhonenum();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws before touching the listener fields, which are
    // already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getVerCodeBtn = null;
    target.verCodeEdit = null;
    target.phoneEdit = null;
    target.titleTv = null;

    viewgetVerCodeBtn.setOnClickListener(null);
    viewgetVerCodeBtn = null;
    viewbingBtn.setOnClickListener(null);
    viewbingBtn = null;

    this.target = null;
  }
}
