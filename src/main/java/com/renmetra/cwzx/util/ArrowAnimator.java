/*
 * Rotates a view to an absolute angle over 200 ms: 180 degrees for the open state, 0 for closed.
 * The rotateUp/rotateDown and open/close pairs are aliases of expand and collapse.
 */
package com.renmetra.cwzx.util;

import android.view.View;

/**
 * Turns an expand arrow: half a turn when its section opens, back when it closes.
 */
public class ArrowAnimator {

    private static final long DURATION = 200;

    public static void expand(View arrow) {
        rotate(arrow, 180f);
    }

    public static void collapse(View arrow) {
        rotate(arrow, 0f);
    }

    public static void rotateUp(View arrow) {
        expand(arrow);
    }

    public static void rotateDown(View arrow) {
        collapse(arrow);
    }

    public static void open(View arrow) {
        expand(arrow);
    }

    public static void close(View arrow) {
        collapse(arrow);
    }

    private static void rotate(View arrow, float degrees) {
        if (arrow != null) {
            // The rotation is absolute, so calling expand twice leaves the arrow at 180 degrees; a
            // null view is ignored.
            arrow.animate().rotation(degrees).setDuration(DURATION).start();
        }
    }
}
