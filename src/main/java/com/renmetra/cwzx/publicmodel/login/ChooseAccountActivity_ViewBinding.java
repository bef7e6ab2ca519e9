/*
 * Wires ChooseAccountActivity's views and clicks. The constructor looks up four required views
 * into the activity's fields and attaches debounced listeners to the cancel and login texts, both
 * routed to onViewClicked. unbind reverses this and may run only once, after which the activity
 * holds no view references.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ChooseAccountActivity, as ButterKnife 8.2.1 generates it.
 */
public class ChooseAccountActivity_ViewBinding<T extends ChooseAccountActivity> implements Unbinder {
  protected T target;

  private View viewchoose_account_cancel;

  private View viewchoose_account_login;

  public ChooseAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.chooseAccountCancel = finder.findRequiredViewAsType(source, R.id.choose_account_cancel, "field 'chooseAccountCancel'", TextView.class);
    target.chooseAccountLogin = finder.findRequiredViewAsType(source, R.id.choose_account_login, "field 'chooseAccountLogin'", TextView.class);
    target.chooseAccountList = finder.findRequiredViewAsType(source, R.id.choose_account_list, "field 'chooseAccountList'", ListView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The cancel id is looked up a second time as a plain View for the click; the required lookup
    // fails rather than returning null if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.choose_account_cancel, "method 'onViewClicked'");
    viewchoose_account_cancel = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // reaches onViewClicked once. The tapped view is passed on, so one method serves both ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_account_login, "method 'onViewClicked'");
    viewchoose_account_login = view;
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
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseAccountCancel = null;
    target.chooseAccountLogin = null;
    target.chooseAccountList = null;
    target.titleTextView = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity alive.
    viewchoose_account_cancel.setOnClickListener(null);
    viewchoose_account_cancel = null;
    viewchoose_account_login.setOnClickListener(null);
    viewchoose_account_login = null;

    this.target = null;
  }
}
