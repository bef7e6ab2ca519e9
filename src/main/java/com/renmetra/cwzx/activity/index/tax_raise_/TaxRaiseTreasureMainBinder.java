/*
 * Binds the treasure main screen's grid, layout and title fields from the view tree and nulls them
 * on unbind. A missing or mistyped id fails at binding, and a second unbind throws.
 */
package com.renmetra.cwzx.activity.index.tax_raise_;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of TaxRaiseTreasureMainActivity, as ButterKnife 8.2.1 generates it.
 */
public class TaxRaiseTreasureMainBinder<T extends TaxRaiseTreasureMainActivity> implements Unbinder {
  protected T target;

  public TaxRaiseTreasureMainBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mGridView = finder.findRequiredViewAsType(source, R.id.commonGridView, "field 'mGridView'", GridView.class);
    target.treasureMainLayout = finder.findRequiredViewAsType(source, R.id.treasureMainLayout, "field 'treasureMainLayout'", LinearLayout.class);
    // The title comes from the id title here, not titleTv, so the layout must use that id.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.treasureMainLayout = null;
    target.titleTv = null;

    // Clearing target both frees the activity and arms the check against a repeat unbind.
    this.target = null;
  }
}
