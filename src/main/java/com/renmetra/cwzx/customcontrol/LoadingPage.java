/*
 * Keeps one child view visible according to currentState: the loading view while unloaded or
 * loading, the error or empty view after such a result, and the content view after success. The
 * three fixed views are added once in the constructor. The content view is made by
 * onCreateSuccessedView the first time a success is shown and dropped again on each new load, so
 * it is always built from the latest data.
 */
package com.renmetra.cwzx.customcontrol;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.utils.Utils;

/**
 * The old report pages' frame: a loading, an error, an empty and (once a load succeeds) a content
 * view, one of them visible. show() loads on a worker thread and shows the result on the main one.
 */
public abstract class LoadingPage extends FrameLayout {

    private static final int STATE_UNLOAD = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_LOAD_EMPTY = 3;
    private static final int STATE_LOAD_ERROR = 4;
    private static final int STATE_LOAD_SUCCESSED = 5;

    private int currentState = STATE_UNLOAD;
    private final View loadingView;
    private final View loadErrorView;
    private final View loadEmptyView;
    private View loadSuccessedView;
    private final FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    public LoadingPage(Context context) {
        super(context);
        loadingView = Utils.inflate(R.layout.a_loading);
        addView(loadingView, layoutParams);
        // Error and empty each get their own instance of the same layout, so showPage can show one
        // without the other.
        loadErrorView = Utils.inflate(R.layout.a_empty);
        addView(loadErrorView, layoutParams);
        loadEmptyView = Utils.inflate(R.layout.a_empty);
        addView(loadEmptyView, layoutParams);
        showPage();
    }

    private void showPage() {
        loadingView.setVisibility(currentState == STATE_UNLOAD || currentState == STATE_LOADING ? VISIBLE : GONE);
        loadErrorView.setVisibility(currentState == STATE_LOAD_ERROR ? VISIBLE : GONE);
        loadEmptyView.setVisibility(currentState == STATE_LOAD_EMPTY ? VISIBLE : GONE);
        // onCreateSuccessedView is called on the main thread, after onLoad has returned; if it
        // gives null, the success state leaves every child hidden.
        if (loadSuccessedView == null && currentState == STATE_LOAD_SUCCESSED) {
            loadSuccessedView = onCreateSuccessedView();
            if (loadSuccessedView != null) {
                addView(loadSuccessedView, layoutParams);
            }
        }
        if (loadSuccessedView != null) {
            loadSuccessedView.setVisibility(currentState == STATE_LOAD_SUCCESSED ? VISIBLE : GONE);
        }
    }

    /** Loads again (unless a load is running) and shows what comes back. */
    public void show() {
        // A finished load of any kind is reset, so show() always reloads. A load still running is
        // left alone and the call does nothing; calling show() twice in quick succession starts
        // only one thread.
        if (currentState == STATE_LOAD_ERROR || currentState == STATE_LOAD_EMPTY || currentState == STATE_LOAD_SUCCESSED) {
            currentState = STATE_UNLOAD;
        }
        if (currentState == STATE_UNLOAD) {
            if (loadSuccessedView != null) {
                removeView(loadSuccessedView);
                loadSuccessedView = null;
            }
            currentState = STATE_LOADING;
            showPage();
            new Thread(() -> {
                final ResultState result = onLoad();
                Utils.runInMainThread(() -> {
                    // A null result leaves the state at loading, so the loading view stays and
                    // later show() calls start no new load.
                    if (result != null) {
                        currentState = result.getValue();
                        showPage();
                    }
                });
            }).start();
        }
    }

    public abstract View onCreateSuccessedView();

    /** Runs on the worker thread. */
    public abstract ResultState onLoad();

    /**
     * Each result carries the private state constant it maps to, which is how onLoad's answer
     * becomes currentState.
     */
    public enum ResultState {
        STATE_EMPTY(STATE_LOAD_EMPTY),
        STATE_ERROR(STATE_LOAD_ERROR),
        STATE_SUCCESSED(STATE_LOAD_SUCCESSED);

        private final int value;

        ResultState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
