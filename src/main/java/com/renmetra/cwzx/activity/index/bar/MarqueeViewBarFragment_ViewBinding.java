/*
 * Wires MarqueeViewBarFragment's four view fields to views found under source, and clears them
 * again. The constructor requires each id to be present in source with the given type and stores
 * the result straight into the fragment's fields. unbind must then be called exactly once, when
 * those views go away, because it nulls every field and the held target, and a second call throws
 * IllegalStateException.
 */
package com.renmetra.cwzx.activity.index.bar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.MarqueeView;

/**
 * Binds the views and clicks of MarqueeViewBarFragment, as ButterKnife 8.2.1 generates it.
 */
public class MarqueeViewBarFragment_ViewBinding<T extends MarqueeViewBarFragment> implements Unbinder {
  protected T target;

  public MarqueeViewBarFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.barMarqueeView = finder.findRequiredViewAsType(source, R.id.barMarqueeView, "field 'barMarqueeView'", MarqueeView.class);
    target.leftNameTv = finder.findRequiredViewAsType(source, R.id.leftNameTv, "field 'leftNameTv'", TextView.class);
    target.marqueeLayout = finder.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'marqueeLayout'", LinearLayout.class);
    target.marqueeMainLayout = finder.findRequiredViewAsType(source, R.id.marqueeMainLayout, "field 'marqueeMainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barMarqueeView = null;
    target.leftNameTv = null;
    target.marqueeLayout = null;
    target.marqueeMainLayout = null;

    this.target = null;
  }
}
