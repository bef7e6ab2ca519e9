/*
 * Fills the view fields of a BillReverseDetailActivity from its layout when constructed, and nulls
 * them again in unbind so the activity holds no views after teardown. Construction and unbind each
 * run once, in that order; calling unbind a second time throws.
 */
package com.renmetra.cwzx.activity.index.reverse_bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.LListView;

/**
 * Binds the views and clicks of BillReverseDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class BillReverseDetailActivity_ViewBinding<T extends BillReverseDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is what marks the bindings as cleared.
   */
  protected T target;

  public BillReverseDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the stated class, and
    // the quoted text names the field in that error.
    target.detailLayout = finder.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.billInfoQjTv = finder.findRequiredViewAsType(source, R.id.billInfoQjTv, "field 'billInfoQjTv'", TextView.class);
    target.billInfoCountsTv = finder.findRequiredViewAsType(source, R.id.billInfoCountsTv, "field 'billInfoCountsTv'", TextView.class);
    target.billInfoTotalMoneyTv = finder.findRequiredViewAsType(source, R.id.billInfoTotalMoneyTv, "field 'billInfoTotalMoneyTv'", TextView.class);
    // The field mListView is bound to the id lListView, so renaming one does not rename the other.
    target.mListView = finder.findRequiredViewAsType(source, R.id.lListView, "field 'mListView'", LListView.class);
    target.billRevScrollView = finder.findRequiredViewAsType(source, R.id.billRevScrollView, "field 'billRevScrollView'", ScrollView.class);
    target.billRevDetailLayout = finder.findRequiredViewAsType(source, R.id.billRevDetailLayout, "field 'billRevDetailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailLayout = null;
    target.titleTv = null;
    target.billInfoQjTv = null;
    target.billInfoCountsTv = null;
    target.billInfoTotalMoneyTv = null;
    target.mListView = null;
    target.billRevScrollView = null;
    target.billRevDetailLayout = null;

    // Clearing target last makes any later unbind hit the IllegalStateException above.
    this.target = null;
  }
}
