/*
 * Singleton transport for all backend calls. Raw calls go straight to send; task calls go through
 * start, which signs the task's params when asked and wraps the task in a handler that turns the
 * reply into Task callbacks. send runs the POST on a pool thread and reports start, success or
 * failure, and finish through the handler's send*Message methods, and every path ends with exactly
 * one finish.
 */
package com.renmetra.cwzx.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.net.http.api.Task;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends every backend call of the app: raw calls with a URL, parameters and a handler, and
 * {@link Task} objects that carry their own. Calls run on a small pool of threads; the handler
 * hands the answer to the thread that made the call.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();
    /**
     * Used as both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 20000;

    /**
     * At most four calls run at once; further ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    // ---- raw calls ----

    public void post(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        send(url, params, handler);
    }

    public void request(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        send(url, params, handler);
    }

    public void sendRequest(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        send(url, params, handler);
    }

    // ---- task calls: the names the screens use all send the task ----

    public void execute(Context context, Task<?, ?> task) {
        start(task);
    }

    public void request(Context context, Task<?, ?> task) {
        start(task);
    }

    public void post(Context context, Task<?, ?> task) {
        start(task);
    }

    public void sendRequest(Context context, Task<?, ?> task) {
        start(task);
    }

    public void requestOrgList(Context context, Task<?, ?> task) {
        start(task);
    }

    public void fetchFaceCode(Context context, Task<?, ?> task) {
        start(task);
    }

    public void uploadIdCard(Context context, Task<?, ?> task) {
        start(task);
    }

    public void sign(Context context, Task<?, ?> task) {
        start(task);
    }

    public void send(Context context, Task<?, ?> task) {
        start(task);
    }

    public void load(Context context, Task<?, ?> task) {
        start(task);
    }

    public void submit(Context context, Task<?, ?> task) {
        start(task);
    }

    public void requestQuietly(Context context, Task<?, ?> task) {
        start(task);
    }

    public void requestWithLoading(Context context, Task<?, ?> task) {
        start(task);
    }

    public void sendQueryRequest(Context context, Task<?, ?> task) {
        start(task);
    }

    public void sendSubmitRequest(Context context, Task<?, ?> task) {
        start(task);
    }

    public void loadPublicModel(Context context, Task<?, ?> task) {
        start(task);
    }

    public void loadPersonalModel(Context context, Task<?, ?> task) {
        start(task);
    }

    public void loadMemberList(Context context, Task<?, ?> task) {
        start(task);
    }

    public void submitRequest(Context context, Task<?, ?> task) {
        start(task);
    }

    public void submitAddRequest(Context context, Task<?, ?> task) {
        start(task);
    }

    public void query(Context context, Task<?, ?> task) {
        start(task);
    }

    public void fetch(Context context, Task<?, ?> task) {
        start(task);
    }

    public void upload(Context context, Task<?, ?> task) {
        start(task);
    }

    /**
     * Static forms for callers without an instance; they use the same singleton.
     */
    public static void execute(Task<?, ?> task) {
        INSTANCE.start(task);
    }

    public static void send(Task<?, ?> task) {
        INSTANCE.start(task);
    }

    public static void submit(Task<?, ?> task) {
        INSTANCE.start(task);
    }

    /**
     * Signing changes the task's own RequestParams in place before the entity is built, so a task
     * sent twice gets a fresh timestamp and sign each time.
     */
    private <H> void start(final Task<H, ?> task) {
        RequestParams params = task.getParams();
        if (task.isSigned()) {
            RequestSigner.sign(params);
        }
        // The handler forwards each callback to the task, with task.getHost() as the first
        // argument.
        send(task.getUrl(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                task.onStart(task.getHost());
            }

            @Override
            public void onProgress(long written, long total) {
                task.onProgress(task.getHost(), written, total);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                String text = body == null ? "" : new String(body);
                JSONObject json = null;
                // A body that is not JSON leaves json null and still reaches onSuccess, with an
                // empty message.
                try {
                    json = new JSONObject(text);
                } catch (Exception ignored) {
                }
                String message = json == null ? "" : json.optString("resmsg");
                // Only a rescode that is present and differs from "0" is a failure; a missing
                // rescode counts as success. For example {"rescode":"-100","resmsg":"x"} goes to
                // onFailure with message x, while {"data":1} goes to onSuccess.
                if (json != null && json.has("rescode") && !ResultCodes.SUCCESS.equals(json.optString("rescode"))) {
                    task.onFailure(task.getHost(), statusCode, text, message);
                } else {
                    task.onSuccess(task.getHost(), statusCode, text, message, json);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                // Transport failures carry the app's network-error text, or the exception's text
                // when DZFApp.app is null; the body, if any, is passed on as raw text.
                String message = DZFApp.app == null ? String.valueOf(error)
                        : DZFApp.app.getString(com.renmetra.cwzx.R.string.network_error_str);
                task.onFailure(task.getHost(), statusCode, body == null ? "" : new String(body), message);
            }

            @Override
            public void onFinish() {
                task.onFinish(task.getHost());
            }
        });
    }

    private void send(final String url, final RequestParams params, final ResponseHandlerInterface handler) {
        // The start message is sent before the work is queued, so onStart runs even while the call
        // waits for a free pool thread.
        handler.sendStartMessage();
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(AppConfig.resolve(url)).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // The entity decides the Content-Type, so params holding a file go out as
                // multipart and plain ones as form fields.
                HttpEntity entity = params.getEntity(handler);
                connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
                try (OutputStream out = connection.getOutputStream()) {
                    entity.writeTo(out);
                }
                int status = connection.getResponseCode();
                // Statuses of 400 and above carry their body on the error stream, which can be
                // null; readAll turns that into an empty array.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                byte[] body = readAll(in);
                // 2xx is success; a 3xx body is read from the normal stream but still reported as
                // a failure, with an IOException naming the status, such as "HTTP 302".
                if (status < 300) {
                    handler.sendSuccessMessage(status, new Header[0], body);
                } else {
                    handler.sendFailureMessage(status, new Header[0], body, new java.io.IOException("HTTP " + status));
                }
            } catch (Exception e) {
                // Connection or read errors report status 0 and a null body.
                handler.sendFailureMessage(0, new Header[0], null, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                // Finish is sent in finally, so it follows every success or failure, exceptions
                // included.
                handler.sendFinishMessage();
            }
        });
    }

    /**
     * Reads the stream to its end and closes it; a null stream yields an empty array.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
