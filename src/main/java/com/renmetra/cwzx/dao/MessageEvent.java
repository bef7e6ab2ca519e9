/*
 * Each constructor fills only its own fields. The one-string form leaves start and end null, and
 * the two-string form leaves message null, so a receiver must check which ones are set.
 */
package com.renmetra.cwzx.dao;

/**
 * Event of a picked report time: a start and end period, or a single value such as a year.
 */
public class MessageEvent {

    private String message;
    private String start;
    private String end;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getMessage() {
        return message;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
