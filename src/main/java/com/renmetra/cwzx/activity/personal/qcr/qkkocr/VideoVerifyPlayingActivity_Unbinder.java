/*
 * Wires VideoVerifyPlayingActivity's title, VideoView, time text, SeekBar, play image, and upload
 * and record-again texts to its fields. Taps on the play image, the upload text and the
 * record-again text all go to one onViewClicked, which receives the tapped view. unbind detaches
 * the three listeners, clears the seven fields and may run only once.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of VideoVerifyPlayingActivity, as ButterKnife 8.2.1 generates it.
 */
public class VideoVerifyPlayingActivity_Unbinder<T extends VideoVerifyPlayingActivity> implements Unbinder {
  protected T target;

  /**
   * These three view fields mirror imageStart, tvUpdate and recordAgain. They exist only so that
   * unbind can remove the listeners.
   */
  private View viewimage_start;

  private View viewtv_update;

  private View viewrecord_again;

  public VideoVerifyPlayingActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This screen finds the title by the id titleTextView rather than title_text, as the face and
    // ID card screens do, so its layout must provide that id.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.video = finder.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    target.recordTime = finder.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    target.seekbar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.imageStart = finder.findRequiredViewAsType(source, R.id.image_start, "field 'imageStart'", ImageView.class);
    target.tvUpdate = finder.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.recordAgain = finder.findRequiredViewAsType(source, R.id.record_again, "field 'recordAgain'", TextView.class);
    // The three click targets are looked up again by id; each is the same view as the field bound
    // above.
    view = finder.findRequiredView(source, R.id.image_start, "method 'onViewClicked'");
    viewimage_start = view;
    // The debouncing listener lets one tap through and drops further taps until it has been
    // handled, so a quick double tap on upload calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    viewtv_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_again, "method 'onViewClicked'");
    viewrecord_again = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call already nulled target and the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.video = null;
    target.recordTime = null;
    target.seekbar = null;
    target.imageStart = null;
    target.tvUpdate = null;
    target.recordAgain = null;

    viewimage_start.setOnClickListener(null);
    viewimage_start = null;
    viewtv_update.setOnClickListener(null);
    viewtv_update = null;
    viewrecord_again.setOnClickListener(null);
    viewrecord_again = null;

    this.target = null;
  }
}
