/*
 * Frame that holds the spots of the progress dialog and reads how many spots there should be from
 * the theme-resolved Dialog styleable when it is constructed. SpotsDialog calls getSpotsCount to
 * size its spot array and then adds the spot views to this frame.
 */
package com.renmetra.cwzx.view.dialogprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renmetra.cwzx.R;

public class ProgressLayout extends FrameLayout {
  private static final int DEFAULT_COUNT = 5;

  private int spotsCount;

  public ProgressLayout(Context context) {
    this(context, null);
  }

  public ProgressLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr, 0);
  }

  /**
   * defStyleRes reaches only the attribute lookup, not the FrameLayout super call.
   */
  public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr, defStyleRes);
  }

  private void init(final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    final TypedArray array =
        getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Dialog, defStyleAttr, defStyleRes);
    // Reads index 1 of R.styleable.Dialog; when the attribute is absent the count is 5.
    spotsCount = array.getInt(1, DEFAULT_COUNT);
    array.recycle();
  }

  public int getSpotsCount() {
    return spotsCount;
  }
}
