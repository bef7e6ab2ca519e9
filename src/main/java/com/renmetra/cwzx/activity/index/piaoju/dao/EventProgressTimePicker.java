/*
 * Carries one picked time as a fixed string that is set once in the constructor and only read
 * afterwards.
 */
package com.renmetra.cwzx.activity.index.piaoju.dao;

/**
 * Posted when a month is picked on the bill progress screen; the list reloads for it.
 */
public class EventProgressTimePicker {

    private final String time;

    public EventProgressTimePicker(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
