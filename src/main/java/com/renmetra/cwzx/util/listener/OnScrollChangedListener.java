/*
 * A single-method interface, so a lambda or method reference can serve as the scroll listener.
 */
package com.renmetra.cwzx.util.listener;

/**
 * Scroll callback of the observable scroll views: the current vertical offset first, then the
 * previous one.
 */
public interface OnScrollChangedListener {

    void onScrollChanged(int scrollY, int oldScrollY);
}
