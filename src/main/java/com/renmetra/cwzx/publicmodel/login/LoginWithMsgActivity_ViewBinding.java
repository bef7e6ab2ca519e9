/*
 * Binds LoginWithMsgActivity. Eight views, among them the login button, the code and phone inputs,
 * the get-code text and a dial layout, are stored in the activity's fields. Only the three
 * agreement views get debounced click listeners. The login button and the get-code text are bound
 * as fields only and receive no listener from this class.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of LoginWithMsgActivity, as ButterKnife 8.2.1 generates it.
 */
public class LoginWithMsgActivity_ViewBinding<T extends LoginWithMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Only the views with listeners are kept, so unbind can remove exactly those three.
   */
  private View viewiv_agreement_state;

  private View viewtv_agreement;

  private View viewtv_agreement_yinsi;

  public LoginWithMsgActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.loginBtn = finder.findRequiredViewAsType(source, R.id.login_by_msg_commit, "field 'loginBtn'", Button.class);
    target.msgEditText = finder.findRequiredViewAsType(source, R.id.login_by_msg_et_inputreg, "field 'msgEditText'", EditText.class);
    target.getMsgBtn = finder.findRequiredViewAsType(source, R.id.login_by_msg_obtainreg, "field 'getMsgBtn'", TextView.class);
    target.mobileEditText = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEditText'", EditText.class);
    // The title comes from titleTV here, a different id from the titleTextView used by the choose
    // screens.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    // iv_agreement_state is read once as the agreeCheckBox image and once as a plain View for the
    // agreeXieyi click.
    target.agreeCheckBox = finder.findRequiredViewAsType(source, R.id.iv_agreement_state, "field 'agreeCheckBox'", ImageView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.login_by_msg_linear_dial = finder.findRequiredViewAsType(source, R.id.login_by_msg_linear_dial, "field 'login_by_msg_linear_dial'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_agreement_state, "method 'agreeXieyi'");
    viewiv_agreement_state = view;
    // A tap arriving too soon after another click is dropped by the debouncing listener before
    // agreeXieyi runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeXieyi();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'openXieyi'");
    viewtv_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openXieyi();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement_yinsi, "method 'openXieyiYs'");
    viewtv_agreement_yinsi = view;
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
    // Throws on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginBtn = null;
    target.msgEditText = null;
    target.getMsgBtn = null;
    target.mobileEditText = null;
    target.titleTv = null;
    target.agreeCheckBox = null;
    target.rightBtn = null;
    target.login_by_msg_linear_dial = null;

    // Removing the listeners drops their captured target, so the views no longer hold the
    // activity.
    viewiv_agreement_state.setOnClickListener(null);
    viewiv_agreement_state = null;
    viewtv_agreement.setOnClickListener(null);
    viewtv_agreement = null;
    viewtv_agreement_yinsi.setOnClickListener(null);
    viewtv_agreement_yinsi = null;

    this.target = null;
  }
}
