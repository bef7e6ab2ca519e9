/*
 * Binds RegisterActivity. Seven required views go into the activity's fields: the phone, code and
 * two password inputs, the title, the get-code text and the agreement image. Five views get
 * debounced listeners for requesting a code, registering, toggling agreement and opening the two
 * agreement texts. unbind clears the fields, detaches each listener through its stored view and
 * nulls target, and throws if called again.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of RegisterActivity, as ButterKnife 8.2.1 generates it.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Stored clickable views. getMsgbtn and agreeXieyiImageBtn are the same views as the getmsgBtn
   * and agreeCheckBox fields, found a second time.
   */
  private View viewgetMsgbtn;

  private View viewregister;

  private View viewagreeXieyiImageBtn;

  private View viewagreementTV;

  private View viewagreementTVYs;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mobileEditText = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEditText'", EditText.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    // getmsgBtn is typed TextView, so the layout view with this id has to be a TextView or the
    // typed lookup fails.
    target.getmsgBtn = finder.findRequiredViewAsType(source, R.id.getMsgbtn, "field 'getmsgBtn'", TextView.class);
    target.msgEditText = finder.findRequiredViewAsType(source, R.id.msg_EditText, "field 'msgEditText'", EditText.class);
    target.fir_passwordEditText = finder.findRequiredViewAsType(source, R.id.fir_passwordEditText, "field 'fir_passwordEditText'", EditText.class);
    target.sec_passwordEditText = finder.findRequiredViewAsType(source, R.id.sec_passwordEditText, "field 'sec_passwordEditText'", EditText.class);
    target.agreeCheckBox = finder.findRequiredViewAsType(source, R.id.agreeXieyiImageBtn, "field 'agreeCheckBox'", ImageView.class);
    view = finder.findRequiredView(source, R.id.getMsgbtn, "method 'getmsg'");
    viewgetMsgbtn = view;
    // Debounced, so rapid taps on the get-code text collapse into one getmsg call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getmsg();
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'register'");
    viewregister = view;
    // The same debouncing applies to register, so a double tap does not call register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.agreeXieyiImageBtn, "method 'agreeXieyi'");
    viewagreeXieyiImageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeXieyi();
      }
    });
    view = finder.findRequiredView(source, R.id.agreementTV, "method 'openXieyi'");
    viewagreementTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openXieyi();
      }
    });
    view = finder.findRequiredView(source, R.id.agreementTVYs, "method 'openXieyiYs'");
    viewagreementTVYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openXieyiYs();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEditText = null;
    target.titleTv = null;
    target.getmsgBtn = null;
    target.msgEditText = null;
    target.fir_passwordEditText = null;
    target.sec_passwordEditText = null;
    target.agreeCheckBox = null;

    // Each listener holds target; detaching them lets the activity be collected once the views go.
    viewgetMsgbtn.setOnClickListener(null);
    viewgetMsgbtn = null;
    viewregister.setOnClickListener(null);
    viewregister = null;
    viewagreeXieyiImageBtn.setOnClickListener(null);
    viewagreeXieyiImageBtn = null;
    viewagreementTV.setOnClickListener(null);
    viewagreementTV = null;
    viewagreementTVYs.setOnClickListener(null);
    viewagreementTVYs = null;

    this.target = null;
  }
}
