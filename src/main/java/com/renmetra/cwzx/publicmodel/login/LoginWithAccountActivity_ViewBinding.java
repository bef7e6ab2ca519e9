/*
 * Connects LoginWithAccountActivity to its layout. Eight required views are stored in the
 * activity's fields. Eight clickable views then get debounced listeners that call the screen's
 * no-argument handlers for registering, logging in, password recovery, SMS login, the password
 * eye, the agreement check and the two agreement texts. Each clickable view is also kept in a
 * field of its own, so unbind can detach its listener, clear the activity's fields and mark the
 * binding spent.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of LoginWithAccountActivity, as ButterKnife 8.2.1 generates it.
 */
public class LoginWithAccountActivity_ViewBinding<T extends LoginWithAccountActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; they are read only in unbind.
   */
  private View viewbtn_toregister_page;

  private View viewbtn_login;

  private View viewbtn_findthepassword;

  private View viewbtn_loginbymsg;

  private View vieweyeOpertaImageBtn;

  private View viewiv_agreement_state;

  private View viewtv_agreement;

  private View viewtv_agreement_yinsi;

  public LoginWithAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'mobileEdit'", EditText.class);
    target.passwordEdit = finder.findRequiredViewAsType(source, R.id.password_EditText, "field 'passwordEdit'", EditText.class);
    target.hotlineLayout = finder.findRequiredViewAsType(source, R.id.hotLineLayout, "field 'hotlineLayout'", LinearLayout.class);
    // iv_agreement_state is both the agreeCheckBox image and a click target for agreeXieyi, so it
    // is looked up twice.
    target.agreeCheckBox = finder.findRequiredViewAsType(source, R.id.iv_agreement_state, "field 'agreeCheckBox'", ImageView.class);
    // The eye image and the eyeOpertaImageBtn click target are different ids: the field holds
    // eyeOpertaImage, while taps are taken from eyeOpertaImageBtn.
    target.eyeOpertaImage = finder.findRequiredViewAsType(source, R.id.eyeOpertaImage, "field 'eyeOpertaImage'", ImageView.class);
    target.erroyPanel = finder.findRequiredViewAsType(source, R.id.erroyPanel, "field 'erroyPanel'", RelativeLayout.class);
    target.phoneLine = finder.findRequiredViewAsType(source, R.id.phone_line, "field 'phoneLine'", TextView.class);
    target.passwordLine = finder.findRequiredViewAsType(source, R.id.password_line, "field 'passwordLine'", TextView.class);
    // The register link calls toRegisterPage; like every listener here, it runs as an ordinary
    // click callback on the main thread.
    view = finder.findRequiredView(source, R.id.btn_toregister_page, "method 'toRegisterPage'");
    viewbtn_toregister_page = view;
    // A debounced listener ignores a click that comes too soon after another, so a double tap on
    // login sends one logindo call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegisterPage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'logindo'");
    viewbtn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handlers take no view argument, so each listener ignores p0.
        target.logindo();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_findthepassword, "method 'toFindPassword'");
    viewbtn_findthepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFindPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_loginbymsg, "method 'toLoginByMsg'");
    viewbtn_loginbymsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoginByMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.eyeOpertaImageBtn, "method 'eyeDo'");
    vieweyeOpertaImageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyeDo();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_agreement_state, "method 'agreeXieyi'");
    viewiv_agreement_state = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeXieyi();
      }
    });
    // tv_agreement and tv_agreement_yinsi reach separate handlers, openXieyi and openXieyiYs.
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
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the views be collected even while the activity object
    // lives on.
    target.mobileEdit = null;
    target.passwordEdit = null;
    target.hotlineLayout = null;
    target.agreeCheckBox = null;
    target.eyeOpertaImage = null;
    target.erroyPanel = null;
    target.phoneLine = null;
    target.passwordLine = null;

    // Each listener captures target; setting it to null stops the views from reaching the
    // activity.
    viewbtn_toregister_page.setOnClickListener(null);
    viewbtn_toregister_page = null;
    viewbtn_login.setOnClickListener(null);
    viewbtn_login = null;
    viewbtn_findthepassword.setOnClickListener(null);
    viewbtn_findthepassword = null;
    viewbtn_loginbymsg.setOnClickListener(null);
    viewbtn_loginbymsg = null;
    vieweyeOpertaImageBtn.setOnClickListener(null);
    vieweyeOpertaImageBtn = null;
    viewiv_agreement_state.setOnClickListener(null);
    viewiv_agreement_state = null;
    viewtv_agreement.setOnClickListener(null);
    viewtv_agreement = null;
    viewtv_agreement_yinsi.setOnClickListener(null);
    viewtv_agreement_yinsi = null;

    this.target = null;
  }
}
