/*
 * Names of the easing curves that Chart.animateY accepts.
 */
package com.renmetra.cwzx.view.chars;

/** Animation curves. */
public class Easing {
    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad
    }
}
