/*
 * Lays the content child over the full width and the delete child just past the right edge, then
 * reveals the delete child by scrolling this layout by its width. Horizontal drags of more than 20
 * px are taken from the children. On release the drag direction decides whether the row opens or
 * closes, and SwipeLayoutManager closes whatever row was open before.
 */
package com.renmetra.cwzx.view.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row that slides its content to the left to show the delete panel behind it. The first child is
 * the content, the second the delete panel, laid out to the right of the content. One row is open
 * at a time ({@link SwipeLayoutManager}).
 */
public class SwipeLayout extends FrameLayout {

    private float downX;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getContentView() {
        return getChildAt(0);
    }

    public View getDeleteView() {
        return getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = getContentView();
        View delete = getDeleteView();
        int width = right - left;
        content.layout(0, 0, width, content.getMeasuredHeight());
        if (delete != null) {
            // At x = width the panel lies outside the visible area until open scrolls by its
            // width; an 80 px panel, for example, needs scrollTo(80, 0).
            delete.layout(width, 0, width + delete.getMeasuredWidth(), delete.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // downX is recorded here because this method sees the down event even when a child
            // goes on to handle it.
            downX = ev.getX();
        }
        // Intercepts only once the finger has moved more than 20 px sideways from the down point;
        // smaller moves stay with the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Compares the release point with downX: 30 px to the left opens, 30 px to the right
            // closes, and moves of 20 px or less leave the row as it is.
            if (downX - ev.getX() > 20) {
                open();
            } else if (ev.getX() - downX > 20) {
                close();
            }
        }
        // Consumes every event so the whole gesture keeps coming here up to the release.
        return true;
    }

    public void open() {
        // The manager is told first, so a row that was open before closes before this one scrolls.
        SwipeLayoutManager.getInstance().setOpen(this);
        scrollTo(getDeleteView() == null ? 0 : getDeleteView().getWidth(), 0);
    }

    public void close() {
        SwipeLayoutManager.getInstance().clear(this);
        scrollTo(0, 0);
    }

    /** The goods list's name for the content child. */
    public View getFrontView() {
        return getContentView();
    }

    /** Closes the row; the goods list's form (animate, notify). */
    public void close(boolean smooth, boolean notify) {
        // Both flags are ignored; the row closes immediately.
        close();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    private SwipeListener swipeListener;

    /** The goods list's listener of a row's opening and closing. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onStartOpen(SwipeLayout layout);
    }
}
