/*
 * Text tag view that draws a delete icon at its top-right corner and reports taps on it. The
 * icon's bounds and a slightly larger touch rectangle are computed once, on the first draw.
 * onTouchEvent then claims down and up events inside that rectangle and calls the registered
 * OnTagDeleteListener on release. setDeleteEnabled switches both the drawing and the hit test.
 */
package com.renmetra.cwzx.activity.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.util.DensityUtil;

public class TagView extends AppCompatTextView {
    private OnTagDeleteListener deleteListener;
    private boolean deleteEnabled = true;
    private Drawable deleteIcon;
    private int iconWidth;
    private int iconHeight;
    private Rect iconBounds;
    /**
     * Hit area for the delete icon; it stays null until the first onDraw lays it out.
     */
    private Rect touchArea;

    public TagView(Context context) {
        super(context);
        deleteIcon = context.getResources().getDrawable(R.drawable.ic_delete);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout happens only once, using the view width at the first draw.
        if (touchArea == null) {
            layoutDeleteIcon();
        }
        if (deleteEnabled) {
            deleteIcon.draw(canvas);
        }
    }

    private void layoutDeleteIcon() {
        iconWidth = deleteIcon.getIntrinsicWidth();
        iconHeight = deleteIcon.getIntrinsicHeight();
        int right = getWidth();
        int left = right - iconWidth;
        int top = 0;
        int bottom = top + iconHeight;

        iconBounds = new Rect(left, top, right, bottom);
        int iconPadding = DensityUtil.dp2px(getContext(), 10.0F);
        // The touch area starts at the icon's top-left corner and extends iconPadding past its
        // right and bottom edges. For example, width 200, a 40px icon and 30px padding give an
        // icon at (160,0,200,40) and a touch area of (160,0,230,70).
        touchArea = new Rect(iconBounds.left, iconBounds.top, iconBounds.left + iconWidth + iconPadding, iconBounds.top + iconHeight + iconPadding);
        deleteIcon.setBounds(iconBounds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean touchInside = touchArea.contains(x, y);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on a down inside the area claims the gesture, so the matching up
                // reaches this view.
                if (touchInside && deleteEnabled) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The delete fires on release; touches outside the area, or with delete disabled,
                // fall through to normal TextView handling.
                if (touchInside && deleteEnabled) {
                    if (deleteListener != null) {
                        deleteListener.onTagDelete(this);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void logError(String msg) {
        Log.e(getClass().getCanonicalName(), msg);
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
        // Redraw so the icon appears or disappears at once.
        invalidate();
    }

    public void setOnTagDeleteListener(OnTagDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }



    public interface OnTagDeleteListener {
        void onTagDelete(View view);
    }
}
