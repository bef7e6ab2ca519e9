/*
 * Base for every backend call. A subclass fills the parameters in its constructor with addParam,
 * names its action, and overrides only the callbacks it needs. The sender reads getUrl, isSigned
 * and getParams, and each callback receives the host held here as its first argument.
 */
package com.renmetra.cwzx.net.http.api;

import com.loopj.android.http.RequestParams;
import com.renmetra.cwzx.AppConfig;

import org.json.JSONObject;

/**
 * One backend call with its own parameters and its own handling of the answer, for the screen
 * or other host {@code H} that started it. {@link com.renmetra.cwzx.http.RequestManager} sends
 * it and calls back on the main thread.
 *
 * @param <H> the host that the answer is handed to
 * @param <T> what the call hands on
 */
public abstract class Task<H, T> {

    /**
     * Passed unchanged to every callback.
     */
    protected final H host;
    private final RequestParams params = new RequestParams();

    public Task(H host) {
        this.host = host;
    }

    public H getHost() {
        return host;
    }

    public void addParam(String key, Object value) {
        // Every value is sent as text. null becomes the empty string and anything else goes
        // through String.valueOf, so 15 is sent as "15". A second put with the same key replaces
        // the first.
        params.put(key, value == null ? "" : String.valueOf(value));
    }

    public RequestParams getParams() {
        return params;
    }

    /** The action path below {@code /app/}, such as {@code login!doLogin.action}. */
    public abstract String getAction();

    /** The full address; by default the action below the app's base URL. */
    public String getUrl() {
        // For the action busidata!dealData.action this gives baseUrl followed by
        // /app/busidata!dealData.action. Override it to reach another address.
        return AppConfig.baseUrl + "/app/" + getAction();
    }

    /** Whether the session fields and a signature are added before sending. */
    public boolean isSigned() {
        return true;
    }

    /**
     * The hooks are empty by default, so a subclass overrides only those it uses.
     */
    public void onStart(H host) {
    }

    public void onProgress(H host, long written, long total) {
    }

    /**
     * @param state   the HTTP status
     * @param str     the body as text
     * @param message the {@code resmsg} text, when there is one
     * @param json    the body as a JSON object, or null when it is no object
     */
    public abstract void onSuccess(H host, int state, String str, String message, JSONObject json);

    /**
     * Called when the call fails, or when the answer's {@code rescode} is not success.
     *
     * @param message the server's message, or the error's
     */
    public void onFailure(H host, int state, String str, String message) {
    }

    public void onFinish(H host) {
    }
}
