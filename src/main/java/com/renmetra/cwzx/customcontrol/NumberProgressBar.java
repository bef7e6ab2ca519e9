/*
 * Wraps the platform's horizontal progress bar style, sets the maximum to 100 and reports every
 * setProgress call to one optional listener.
 */
package com.renmetra.cwzx.customcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar (0 to 100) that tells its listener each change. */
public class NumberProgressBar extends ProgressBar {

    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Set in the constructor, so getMax() reports 100 until a caller changes it.
        setMax(100);
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (listener != null) {
            // Reads back getProgress() instead of the argument, so the listener gets the value the
            // base class kept. For example, setProgress(150) is reported as 100 of 100.
            listener.onProgressChange(getProgress(), getMax());
        }
    }
}
