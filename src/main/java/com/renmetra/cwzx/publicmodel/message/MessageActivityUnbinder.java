/*
 * Fills MessageActivity's fields with the note text, the note bar, the title and the container
 * named viewpager. Clicks on the note text go to onViewClicked. unbind reverses both and may run
 * only once per binding.
 */
package com.renmetra.cwzx.publicmodel.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MessageActivity, as ButterKnife 8.2.1 generates it.
 */
public class MessageActivityUnbinder<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View viewtv_open_note;

  public MessageActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvOpenNote = finder.findRequiredViewAsType(source, R.id.tv_open_note, "field 'tvOpenNote'", TextView.class);
    target.linNote = finder.findRequiredViewAsType(source, R.id.lin_note, "field 'linNote'", LinearLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, 2131297983, "field 'titleTextView'", TextView.class);
    // Looked up and cast as a FrameLayout, so a layout that puts another view type under this id
    // fails at bind time.
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", FrameLayout.class);
    // tv_open_note serves as both a field and the click source, hence this second lookup.
    view = finder.findRequiredView(source, R.id.tv_open_note, "method 'onViewClicked'");
    viewtv_open_note = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOpenNote = null;
    target.linNote = null;
    target.titleTextView = null;
    target.viewpager = null;

    viewtv_open_note.setOnClickListener(null);
    viewtv_open_note = null;

    this.target = null;
  }
}
