/*
 * Positions one view of the progress dialog horizontally as a fraction of a pixel distance.
 * setXFactor places it at target times the factor and getXFactor divides back, so setTarget must
 * be called first.
 */
package com.renmetra.cwzx.view.dialogprogress;

import android.content.Context;
import android.view.View;

/**
 * One spot of the progress dialog: its position is xFactor times the target distance.
 */
class AnimatedView extends View {

    private int target;

    public AnimatedView(Context context) {
        super(context);
    }

    public float getXFactor() {
        return getX() / target;
    }

    public void setXFactor(float xFactor) {
        // Factor 0.5 with target 200 puts the view at x = 100.
        setX(target * xFactor);
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getTarget() {
        return target;
    }
}
