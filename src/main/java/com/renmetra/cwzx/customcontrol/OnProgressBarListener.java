/*
 * A callback that reports the current progress against its maximum value.
 */
package com.renmetra.cwzx.customcontrol;

/**
 * 进度变化监听
 */
public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
