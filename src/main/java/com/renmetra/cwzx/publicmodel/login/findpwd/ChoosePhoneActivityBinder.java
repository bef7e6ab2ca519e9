/*
 * Binds the account-choice screen: three views go into the activity's fields, and clicks on the
 * login text go to the activity's onViewClicked. The clicked view is also kept privately, so
 * unbind can detach its listener after nulling the activity's fields.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ChoosePhoneActivity, as ButterKnife 8.2.1 generates it.
 */
public class ChoosePhoneActivityBinder<T extends ChoosePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the same view also sits in
   * target.chooseAccountLogin.
   */
  private View viewchoose_account_login;

  public ChoosePhoneActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.chooseAccountList = finder.findRequiredViewAsType(source, R.id.choose_account_list, "field 'chooseAccountList'", ListView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.chooseAccountLogin = finder.findRequiredViewAsType(source, R.id.choose_account_login, "field 'chooseAccountLogin'", TextView.class);
    // The same id is looked up again because the click binding is separate from the field binding;
    // both lookups return the same view.
    view = finder.findRequiredView(source, R.id.choose_account_login, "method 'onViewClicked'");
    viewchoose_account_login = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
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

    target.chooseAccountList = null;
    target.titleTextView = null;
    target.chooseAccountLogin = null;

    // The anonymous listener captures target, so it is detached before the view reference is
    // dropped.
    viewchoose_account_login.setOnClickListener(null);
    viewchoose_account_login = null;

    this.target = null;
  }
}
