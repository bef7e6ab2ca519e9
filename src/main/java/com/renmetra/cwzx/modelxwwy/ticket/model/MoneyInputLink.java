/*
 * Works as a flag pair around each copy: begin refuses while the link is disabled or while a copy
 * is already running, and end reopens it.
 */
package com.renmetra.cwzx.modelxwwy.ticket.model;

/**
 * Ties two inputs that show the same value: while one copies its text into the other, the other
 * does not copy it back.
 */
public class MoneyInputLink {

    private boolean enabled;
    private boolean copying;

    /**
     * @param enabled whether the inputs copy their text to each other at all
     */
    public MoneyInputLink(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether a copy may start now; if so it is marked as running until {@link #end()}. */
    public boolean begin() {
        if (!enabled || copying) {
            return false;
        }
        copying = true;
        return true;
    }

    public void end() {
        // Must follow every begin that returned true, or every later begin returns false.
        copying = false;
    }
}
