// Stand-in for xUtils 2.x (com.lidroid.xutils), which no registry here serves: only the members the app calls.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
