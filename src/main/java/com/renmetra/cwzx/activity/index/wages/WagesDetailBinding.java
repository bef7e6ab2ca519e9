/*
 * Looks up the three views WagesDetailActivity uses and assigns them to its fields; it sets no
 * click bindings. Every lookup is required, so the layout must contain each id with the expected
 * view type, or construction throws. unbind nulls the same fields and throws if it is called a
 * second time.
 */
package com.renmetra.cwzx.activity.index.wages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of WagesDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class WagesDetailBinding<T extends WagesDetailActivity> implements Unbinder {
  protected T target;

  public WagesDetailBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.wagesDetailListView = finder.findRequiredViewAsType(source, R.id.wagesDetailListView, "field 'wagesDetailListView'", ListView.class);
    target.wagesDetailLayout = finder.findRequiredViewAsType(source, R.id.wagesDetailLayout, "field 'wagesDetailLayout'", LinearLayout.class);
    // titleTv uses the same tax_title id as the tax screens' bindings.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.tax_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wagesDetailListView = null;
    target.wagesDetailLayout = null;
    target.titleTv = null;

    this.target = null;
  }
}
