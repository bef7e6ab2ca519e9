/*
 * Fills the picture viewer's pager, title and right-hand text fields from the source when
 * constructed, and sets them back to null on unbind. Unbind works once; a second call throws
 * because the target has been cleared.
 */
package com.renmetra.cwzx.activity.msg.chat;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.HackyViewPager;

/**
 * Binds the views and clicks of LookBigPictureActivity, as ButterKnife 8.2.1 generates it.
 */
public class LookBigPictureActivityUnbinder<T extends LookBigPictureActivity> implements Unbinder {
  protected T target;

  public LookBigPictureActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The pager must be the app's HackyViewPager at view_pager. A view of another class there
    // makes the lookup fail.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.titleTextView = null;
    target.rightBtn = null;

    this.target = null;
  }
}
