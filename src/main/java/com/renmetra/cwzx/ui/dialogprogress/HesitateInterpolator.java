/*
 * Maps animation time to progress along two mirrored square-root curves: progress climbs fast,
 * stalls near 0.5 at the midpoint, then speeds up to 1; for example, input 0.125 gives 0.5·√0.25 =
 * 0.25.
 */
package com.renmetra.cwzx.ui.dialogprogress;

import android.view.animation.Interpolator;

/**
 * 插值器,该类为"加载进度"旋转动画提供速率变化模式
 */
class HesitateInterpolator implements Interpolator {

    private static double POW = 0.5;

    @Override
    public float getInterpolation(float input) {

        float progress = 0.0F;

        if (input < 0.5) {


            // 前半段：先快后慢
            progress = 0.5f * (float) Math.pow(input * 2, POW);


        } else {

            // 后半段：先慢后快
            progress = -0.5f * (float) Math.pow((1 - input) * 2, POW) + 1;

        }


        return progress;
    }

}
