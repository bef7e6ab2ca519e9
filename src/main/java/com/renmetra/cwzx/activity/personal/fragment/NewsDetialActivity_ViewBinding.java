/*
 * Fills the activity's web view and title fields from the source on construction and sets both to
 * null on unbind. Unbind may run once; the target is cleared last, so a second call throws.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of NewsDetialActivity, as ButterKnife 8.2.1 generates it.
 */
public class NewsDetialActivity_ViewBinding<T extends NewsDetialActivity> implements Unbinder {
  protected T target;

  public NewsDetialActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The web view is found at news_web although the field is named agreementWeb. The lookup fails
    // if that view is not a WebView.
    target.agreementWeb = finder.findRequiredViewAsType(source, R.id.news_web, "field 'agreementWeb'", WebView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titletext, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agreementWeb = null;
    target.titleTextView = null;

    this.target = null;
  }
}
