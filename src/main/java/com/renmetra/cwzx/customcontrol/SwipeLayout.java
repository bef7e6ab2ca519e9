/*
 * Slides the last child sideways over the others through its translationX, between 0 (closed) and
 * minus the first child's width (open). onInterceptTouchEvent records the down point and takes the
 * gesture once horizontal movement passes the touch slop. onTouchEvent then follows the finger
 * within those bounds, and on release it snaps open or closed at the half-way mark. open() and
 * close() report to one listener.
 */
package com.renmetra.cwzx.customcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides open to the left: its first child is the menu behind (right-aligned),
 * its second the content in front.
 */
public class SwipeLayout extends FrameLayout {

	public interface OnSwipeListener {
		void onStartOpen(SwipeLayout swipeLayout);

		void onStartClose(SwipeLayout swipeLayout);

		void onOpen(SwipeLayout swipeLayout);

		void onDraging(SwipeLayout swipeLayout);

		void onClose(SwipeLayout swipeLayout);
	}

	private OnSwipeListener listener;
	/**
	 * Changes only when open() or close() is called; dragging alone leaves it as it was.
	 */
	private boolean open;
	private float downX;
	private float startTranslation;
	/**
	 * Set when the intercept sees movement past the slop. It tells the release step that a real
	 * drag took place.
	 */
	private boolean dragging;
	private final int touchSlop;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.listener = listener;
	}

	/**
	 * The front view is the last child, drawn on top. With one child, menuWidth gives 0 and the
	 * content cannot move.
	 */
	private View front() {
		return getChildAt(getChildCount() - 1);
	}

	/**
	 * Read when called, so before layout the width is 0 and open() leaves the content where it is.
	 */
	private int menuWidth() {
		return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
	}

	public void open() {
		// onStartOpen fires only when the row was closed, but onOpen fires on every call.
		if (listener != null && !open) {
			listener.onStartOpen(this);
		}
		front().setTranslationX(-menuWidth());
		open = true;
		if (listener != null) {
			listener.onOpen(this);
		}
	}

	public void close() {
		if (listener != null && open) {
			listener.onStartClose(this);
		}
		front().setTranslationX(0);
		open = false;
		if (listener != null) {
			listener.onClose(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			// Recorded here as well as in onTouchEvent, because onTouchEvent does not see this
			// down when a child has taken it.
			startTranslation = front().getTranslationX();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
			// Stops the list or other parent from taking the rest of the gesture once it is a
			// horizontal drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				startTranslation = front().getTranslationX();
				return true;
			case MotionEvent.ACTION_MOVE:
				// Clamped between minus the menu width and 0. With a 200 px menu and a start of
				// -200, moving the finger +50 gives -150, and moving it -80 gives -200.
				float x = Math.max(-menuWidth(), Math.min(0, startTranslation + ev.getX() - downX));
				front().setTranslationX(x);
				if (listener != null) {
					listener.onDraging(this);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A tap that never moved skips the snap, so it fires no open or close callbacks.
				if (dragging || front().getTranslationX() != startTranslation) {
					// Snaps open past half the menu width. With a 200 px menu, -120 opens and -90
					// closes.
					if (-front().getTranslationX() > menuWidth() / 2f) {
						open();
					} else {
						close();
					}
				}
				dragging = false;
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}
}
