/*
 * Adds only aliases over TypedEvent: getCode returns the same int as getType, and getContent the
 * same payload as getData.
 */
package com.renmetra.cwzx.event;

/**
 * The app's common event: a code (also read as its type) and an optional payload (also read as
 * its content).
 */
public class EventMessage<T> extends TypedEvent<T> {

    public EventMessage(int code) {
        super(code);
    }

    public EventMessage(int code, T data) {
        super(code, data);
    }

    public int getCode() {
        return type;
    }

    public T getContent() {
        return data;
    }
}
