/*
 * Both fields are final and set only by the constructors, so an event cannot change after it is
 * posted. The payload reference is stored as passed, though, so its contents can still change.
 */
package com.renmetra.cwzx.event;

/**
 * An event with an int type and an optional payload.
 */
public class TypedEvent<T> {

    protected final int type;
    protected final T data;

    public TypedEvent(int type) {
        this(type, null);
    }

    public TypedEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
