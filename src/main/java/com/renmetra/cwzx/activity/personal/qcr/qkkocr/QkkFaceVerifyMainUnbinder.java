/*
 * Wires QkkFaceVerifyMainActivity's title, read-number text and start-record button to its fields,
 * and sends taps on the button to onViewClicked. unbind clears these fields and the listener, and
 * throws if called twice.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of QkkFaceVerifyMainActivity, as ButterKnife 8.2.1 generates it.
 */
public class QkkFaceVerifyMainUnbinder<T extends QkkFaceVerifyMainActivity> implements Unbinder {
  protected T target;

  /**
   * The same view as tvStartRecord, kept so that unbind can detach its listener.
   */
  private View viewtv_start_record;

  public QkkFaceVerifyMainUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.tvReadNum = finder.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvStartRecord = finder.findRequiredViewAsType(source, R.id.tv_start_record, "field 'tvStartRecord'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_start_record, "method 'onViewClicked'");
    viewtv_start_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other screens, no view is passed to the handler; this button is the only tap
        // routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.tvReadNum = null;
    target.tvStartRecord = null;

    viewtv_start_record.setOnClickListener(null);
    viewtv_start_record = null;

    this.target = null;
  }
}
