/*
 * Base of the guide pages. Every touch the activity receives is fed to a GestureDetector, and its
 * fling callback decides whether the subclass's next_activity or pre_activity runs.
 */
package com.renmetra.cwzx.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;

/**
 * A guide page: a fling to the left goes to the next page, a fling to the right back to the
 * previous one.
 */
public abstract class SetupBaseActivity extends Activity {
	private GestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Placed before super.onCreate and before any content is set, which requestWindowFeature
		// requires, so no title bar is shown.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getRawX() - e1.getRawX();
				// A fling with more vertical than horizontal travel is not a page turn.
				if (Math.abs(dx) < Math.abs(e2.getRawY() - e1.getRawY())) {
					return false;
				}
				// The fling must travel more than 100 pixels. Example: a fling from x=500 to x=350
				// gives dx=-150, which goes to the next page.
				if (dx < -100) {
					next_activity();
					return true;
				}
				if (dx > 100) {
					pre_activity();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// The detector's answer is ignored, and the Activity default is returned.
		return super.onTouchEvent(event);
	}

	public abstract void next_activity();

	public abstract void pre_activity();
}
