/*
 * Binds the SMS-code step of a reset. Five views go into the activity's fields. Clicks on the
 * get-code text and on the submit button both go to one onViewClicked, which has to tell them
 * apart by the view's id. The two clicked views are kept privately so unbind can detach their
 * listeners.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FindPwdMsgCodeActivity, as ButterKnife 8.2.1 generates it.
 */
public class FindPwdMsgCodeActivityBinder<T extends FindPwdMsgCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Held for unbind; the same view is also in target.tvFindpwdGetCode.
   */
  private View viewtv_findpwd_get_code;

  private View viewbtn_findpwd;

  public FindPwdMsgCodeActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.tvFindpwdCodePhone = finder.findRequiredViewAsType(source, R.id.tv_findpwd_code_phone, "field 'tvFindpwdCodePhone'", TextView.class);
    target.inputFindpwdCodePhone = finder.findRequiredViewAsType(source, R.id.input_findpwd_code_phone, "field 'inputFindpwdCodePhone'", EditText.class);
    target.tvFindpwdGetCode = finder.findRequiredViewAsType(source, R.id.tv_findpwd_get_code, "field 'tvFindpwdGetCode'", TextView.class);
    target.btnFindpwd = finder.findRequiredViewAsType(source, R.id.btn_findpwd, "field 'btnFindpwd'", Button.class);
    view = finder.findRequiredView(source, R.id.tv_findpwd_get_code, "method 'onViewClicked'");
    viewtv_findpwd_get_code = view;
    // The debounced listener drops a click that comes before the previous one was handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view is reused for the second lookup; its first value is already stored in
    // viewtv_findpwd_get_code, so nothing is lost.
    view = finder.findRequiredView(source, R.id.btn_findpwd, "method 'onViewClicked'");
    viewbtn_findpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.tvFindpwdCodePhone = null;
    target.inputFindpwdCodePhone = null;
    target.tvFindpwdGetCode = null;
    target.btnFindpwd = null;

    // Listeners are removed before the references are cleared; in the reverse order, these calls
    // would hit null.
    viewtv_findpwd_get_code.setOnClickListener(null);
    viewtv_findpwd_get_code = null;
    viewbtn_findpwd.setOnClickListener(null);
    viewbtn_findpwd = null;

    this.target = null;
  }
}
