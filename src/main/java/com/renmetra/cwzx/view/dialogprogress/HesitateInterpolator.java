/*
 * Eases animation time so that motion is quick at both ends and slows around the midpoint. The two
 * square-root halves meet at 0.5; for example, input 0.125 gives 0.25 and input 0.875 gives 0.75.
 */
package com.renmetra.cwzx.view.dialogprogress;

import android.view.animation.Interpolator;

class HesitateInterpolator implements Interpolator {

    private static double POW = 0.5f;

    @Override public float getInterpolation(float input) {
        return input < 0.5f ? (float) Math.pow(input * 2, POW) * 0.5f
            : (float) Math.pow((1 - input) * 2, POW) * -0.5f + 1;
    }
}
