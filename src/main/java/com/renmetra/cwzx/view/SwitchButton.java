/*
 * Keeps a single checked flag that drives both drawing and notifications. A tap goes through the
 * click listener to toggle, toggle calls setChecked, and setChecked redraws and notifies. The
 * colours are read once from resources in the constructor.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.renmetra.cwzx.R;

/**
 * On/off switch drawn as a rounded track with a round thumb; a tap flips it.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;
    private final int offColor;
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = ContextCompat.getColor(context, R.color.sv_primary);
        offColor = ContextCompat.getColor(context, R.color.sv_switch_off);
        setClickable(true);
        // Setting another click listener on this view would replace this one and stop taps from
        // toggling.
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /** A change calls the listener, as a tap does. */
    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so the listener never hears a repeat.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The view is 50 by 30 dp when the parent leaves the size open, which is 100 by 60 px at
        // density 2; an exact size from the parent wins.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2f;
        track.set(0, 0, getWidth(), height);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        // For a 60 px high view the track's corner radius is 30 and the thumb radius is 26,
        // leaving a 4 px ring of track colour around the thumb.
        float thumbRadius = radius - height / 15f;
        // The thumb's centre sits one radius in from the left end when off and one radius in from
        // the right end when on.
        float cx = checked ? getWidth() - radius : radius;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, radius, thumbRadius, paint);
    }
}
