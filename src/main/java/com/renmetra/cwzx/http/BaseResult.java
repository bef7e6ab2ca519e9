/*
 * Immutable wrapper around one payload value, set once in the constructor and only read back.
 */
package com.renmetra.cwzx.http;

/**
 * An answer's payload of type T.
 */
public class BaseResult<T> {
    private final T data;

    public BaseResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
