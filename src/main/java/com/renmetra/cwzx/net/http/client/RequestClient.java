/*
 * Passes a task unchanged to RequestManager.send, so both entry points send tasks the same way.
 */
package com.renmetra.cwzx.net.http.client;

import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.net.http.api.Task;

/**
 * Sends a task through {@link RequestManager}, as the fee screens call it.
 */
public class RequestClient {

    public static void send(Task<?, ?> task) {
        RequestManager.send(task);
    }
}
