/*
 * A FrameLayout that keeps its XML children as the content and, once inflation finishes, adds its
 * own empty view, error text and spinner. setStatus then shows one group and hides the rest. A
 * status set before inflation finishes is remembered and applied once the extra views are in
 * place. A tap on the error text calls the retry listener, if one is set.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Wraps its content with the states of a load: 0 content, 1 empty, 2 error (tap to retry),
 * 3 loading.
 */
public class LoadingLayout extends FrameLayout {

    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int LOADING = 3;

    public interface OnRetryListener {
        void onRetry(View view);
    }

    private final ImageView emptyImage;
    private final LinearLayout emptyView;
    private final TextView errorView;
    private final ProgressBar loadingView;
    private OnRetryListener onRetryListener;
    /**
     * Starts at SUCCESS, so the content shows until a caller chooses another state.
     */
    private int status = SUCCESS;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyImage.setImageResource(R.drawable.sv_status_empty);
        emptyView.addView(emptyImage);
        TextView emptyText = new TextView(context);
        emptyText.setText(R.string.messages_loading_empty);
        emptyView.addView(emptyText);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(R.string.messages_loading_error);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.onRetry(v);
                }
            }
        });
        loadingView = new ProgressBar(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The three state views are built in the constructor but join the tree only here, after
        // the XML children, so they draw above the content. A LoadingLayout made only in code
        // never gets them.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStatus(status);
    }

    /**
     * Any child that is not one of the three state views counts as content. With EMPTY, for
     * example, only the empty view stays visible. A value outside 0 to 3 hides every child.
     */
    public void setStatus(int status) {
        this.status = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView) {
                child.setVisibility(status == EMPTY ? VISIBLE : GONE);
            } else if (child == errorView) {
                child.setVisibility(status == ERROR ? VISIBLE : GONE);
            } else if (child == loadingView) {
                child.setVisibility(status == LOADING ? VISIBLE : GONE);
            } else {
                child.setVisibility(status == SUCCESS ? VISIBLE : GONE);
            }
        }
    }

    public int getStatus() {
        return status;
    }

    public void setEmptyImage(int resId) {
        // Only the picture changes; the empty text stays the string resource.
        emptyImage.setImageResource(resId);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }
}
