/*
 * Loops a fixed group of animators. Each pass starts them together in a fresh AnimatorSet that
 * reports back to this listener, and the end of a pass starts the next one until stop is called.
 */
package com.renmetra.cwzx.view.dialogprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Plays the spots' animators together, over and over until stopped.
 */
class AnimatorPlayer extends AnimatorListenerAdapter {

    private boolean interrupted = false;
    private final Animator[] animators;

    public AnimatorPlayer(Animator[] animators) {
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!interrupted) {
            animate();
        }
    }

    public void play() {
        animate();
    }

    /**
     * Only keeps the next pass from starting; the pass already running plays to its end.
     */
    public void stop() {
        interrupted = true;
    }

    private void animate() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(this);
        set.start();
    }
}
