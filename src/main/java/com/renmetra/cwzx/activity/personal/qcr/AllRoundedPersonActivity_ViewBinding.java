/*
 * Stores the activity's container and title views in its fields when constructed and clears both
 * on unbind. Unbind can run once before it throws.
 */
package com.renmetra.cwzx.activity.personal.qcr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of AllRoundedPersonActivity, as ButterKnife 8.2.1 generates it.
 */
public class AllRoundedPersonActivity_ViewBinding<T extends AllRoundedPersonActivity> implements Unbinder {
  protected T target;

  public AllRoundedPersonActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The field called webView is bound as a LinearLayout. The view at that id must be a
    // LinearLayout, or the lookup fails.
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LinearLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.titleTextView = null;

    this.target = null;
  }
}
