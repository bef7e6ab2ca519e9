/*
 * Front layer of a swipe row. While the paired SwipeController is not in Close status it takes
 * every touch from its children and closes the controller when the finger lifts.
 */
package com.renmetra.cwzx.socketchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class FrontLayout extends RelativeLayout {
    /**
     * Must be set through setSwipeLayout before any touch arrives, as both touch methods use it
     * without a null check.
     */
    private SwipeController swipeLayout;

    public FrontLayout(Context context) {
        super(context);
    }

    public FrontLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

      public void setSwipeLayout(SwipeController swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeLayout.getCurrentStatus() == SwipeLayout.Status.Close) {
            return super.onInterceptTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeLayout.getCurrentStatus() ==SwipeLayout.Status.Close) {
            return super.onTouchEvent(event);
        }

        // While not closed, only ACTION_UP acts; down and move are still consumed so the rest of
        // the gesture keeps coming here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                swipeLayout.close();
                break;
        }

        return true;
    }
}
