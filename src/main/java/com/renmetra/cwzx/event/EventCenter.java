/*
 * An immutable pair of code and payload. getCode and getEventCode return the same value, and the
 * one-argument constructor leaves data null.
 */
package com.renmetra.cwzx.event;

/**
 * An event code with an optional payload, as posted by the management screens.
 */
public class EventCenter<T> {

    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
