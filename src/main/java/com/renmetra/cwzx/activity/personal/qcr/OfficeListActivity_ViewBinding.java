/*
 * Binds the list screen's title, refresh layout, list, web view and the queren_but text into the
 * activity's fields. Taps on queren_but go to the activity's no-argument onViewClicked. That view
 * is looked up twice, once for the field and once for the listener. The second reference is kept
 * so unbind can remove the listener before it clears the fields and the target.
 */
package com.renmetra.cwzx.activity.personal.qcr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.qkksign.widget.QkkWebView;
import com.renmetra.cwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and clicks of OfficeListActivity, as ButterKnife 8.2.1 generates it.
 */
public class OfficeListActivity_ViewBinding<T extends OfficeListActivity> implements Unbinder {
  protected T target;

  private View viewqueren_but;

  public OfficeListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.listContract = finder.findRequiredViewAsType(source, R.id.list_contract, "field 'listContract'", ListView.class);
    // pp must be a QkkWebView from that library. Another class at that id fails the lookup.
    target.pp = finder.findRequiredViewAsType(source, R.id.pp, "field 'pp'", QkkWebView.class);
    target.querenBut = finder.findRequiredViewAsType(source, R.id.queren_but, "field 'querenBut'", TextView.class);
    view = finder.findRequiredView(source, R.id.queren_but, "method 'onViewClicked'");
    viewqueren_but = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since only this one view is wired to the method.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.swipeRefreshLayout = null;
    target.listContract = null;
    target.pp = null;
    target.querenBut = null;

    viewqueren_but.setOnClickListener(null);
    viewqueren_but = null;

    this.target = null;
  }
}
