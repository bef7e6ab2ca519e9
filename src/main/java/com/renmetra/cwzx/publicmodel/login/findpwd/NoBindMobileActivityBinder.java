/*
 * Binds the screen shown when the account has no bound mobile. The title and two text views go
 * into the activity's fields, and clicks on both text views go to onViewClicked, which tells them
 * apart by id. unbind nulls the fields, then detaches both listeners through the privately kept
 * views, then clears target.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of NoBindMobileActivity, as ButterKnife 8.2.1 generates it.
 */
public class NoBindMobileActivityBinder<T extends NoBindMobileActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener of this view.
   */
  private View viewtv_no_bind_phone_call;

  private View viewtv_no_bind_phone_kf;

  public NoBindMobileActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.tvNoBindPhoneCall = finder.findRequiredViewAsType(source, R.id.tv_no_bind_phone_call, "field 'tvNoBindPhoneCall'", TextView.class);
    target.tvNoBindPhoneKf = finder.findRequiredViewAsType(source, R.id.tv_no_bind_phone_kf, "field 'tvNoBindPhoneKf'", TextView.class);
    // Same id as tvNoBindPhoneCall, looked up again for the click binding.
    view = finder.findRequiredView(source, R.id.tv_no_bind_phone_call, "method 'onViewClicked'");
    viewtv_no_bind_phone_call = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view gets its second value only after the first was saved, so each clickable view keeps its
    // own reference.
    view = finder.findRequiredView(source, R.id.tv_no_bind_phone_kf, "method 'onViewClicked'");
    viewtv_no_bind_phone_kf = view;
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
    target.tvNoBindPhoneCall = null;
    target.tvNoBindPhoneKf = null;

    // Detach first, then null; swapping the two lines would call setOnClickListener on null.
    viewtv_no_bind_phone_call.setOnClickListener(null);
    viewtv_no_bind_phone_call = null;
    viewtv_no_bind_phone_kf.setOnClickListener(null);
    viewtv_no_bind_phone_kf = null;

    this.target = null;
  }
}
