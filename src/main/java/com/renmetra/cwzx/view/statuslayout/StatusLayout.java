/*
 * Puts a wrapper FrameLayout in place of a content view and shows one of content, loading, empty
 * or error at a time. attach moves the content into the wrapper and registers the wrapper with
 * StatusLayoutManager. The other views are inflated only the first time they are shown, and every
 * show call hides all children but one. The empty view's image and text may be set before it
 * exists; they are stored and applied when it is inflated.
 */
package com.renmetra.cwzx.view.statuslayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Wraps a content view and shows a loading, empty or error view over it. {@link #attach(View)}
 * puts the wrapper in the content view's place, with the content view's layout params.
 */
public class StatusLayout extends FrameLayout {

    private final View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private ImageView emptyImage;
    private TextView emptyText;
    private int emptyImageRes;
    private CharSequence emptyMessage;
    private OnClickListener retryClickListener;

    private StatusLayout(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
    }

    /**
     * Wraps the target view. The target keeps its id, so findViewById still finds it after this.
     */
    public static StatusLayout attach(View target) {
        StatusLayout layout = new StatusLayout(target.getContext(), target);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            // The index and params are read before removal so the wrapper takes exactly the slot
            // and size the target had.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
        }
        // The target is added only after it has left its old parent, since a view can have only
        // one parent. It fills the wrapper and stays child 0, under the status views added later.
        layout.addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The manager holds only a weak reference, so registering does not keep the layout alive.
        StatusLayoutManager.getInstance().add(layout);
        return layout;
    }

    /** The same as {@link #attach(View)}, for chaining. */
    public static StatusLayout with(View target) {
        return attach(target);
    }

    /** Picture of the empty view, for chaining. */
    public StatusLayout setImage(int imageRes) {
        setEmptyImage(imageRes);
        return this;
    }

    /** Shows the empty view with its picture and message. */
    public void show() {
        showEmpty();
    }

    /** Called when the retry button of the error view is tapped. */
    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryClickListener = listener;
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflate(R.layout.sv_status_loading);
        }
        show(loadingView);
    }

    public void showEmpty() {
        ensureEmptyView();
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = inflate(R.layout.sv_status_error);
            // The listener is read when the button is tapped, so setOnRetryClickListener works
            // whether it is called before or after the error view exists.
            errorView.findViewById(R.id.sv_status_retry).setOnClickListener(v -> {
                if (retryClickListener != null) {
                    retryClickListener.onClick(v);
                }
            });
        }
        show(errorView);
    }

    /**
     * Shows the empty view with the given picture (a drawable or mipmap id) in place of the
     * default one; {@link #setMessage(String)} sets its text.
     */
    public void setStatusCode(int imageRes) {
        setEmptyImage(imageRes);
        showEmpty();
    }

    /** Text of the empty view. */
    public void setMessage(String message) {
        setEmptyText(message);
    }

    public void setEmptyImage(int imageRes) {
        emptyImageRes = imageRes;
        // Resource 0 keeps the layout's own picture; the id is stored either way so that
        // ensureEmptyView can apply it later.
        if (emptyImage != null && imageRes != 0) {
            emptyImage.setImageResource(imageRes);
        }
    }

    public void setEmptyText(String text) {
        emptyMessage = text;
        // A null text leaves the shown text untouched but also clears the stored message.
        if (emptyText != null && text != null) {
            emptyText.setText(text);
        }
    }

    private void ensureEmptyView() {
        if (emptyView == null) {
            emptyView = inflate(R.layout.sv_status_empty);
            emptyImage = (ImageView) emptyView.findViewById(R.id.sv_status_empty_image);
            emptyText = (TextView) emptyView.findViewById(R.id.sv_status_empty_text);
            // Applies the picture and text stored by setters that were called before the empty
            // view existed.
            setEmptyImage(emptyImageRes);
            if (emptyMessage != null) {
                emptyText.setText(emptyMessage);
            }
        }
    }

    private View inflate(int layoutId) {
        // Inflated with this as parent only to get layout params, then added hidden, so it appears
        // only through show.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    /** Makes the given child the only visible one. */
    private void show(View visible) {
        // Walks every child, content included, so that exactly one is VISIBLE; a view not yet
        // inflated is simply not among them.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == visible ? VISIBLE : GONE);
        }
    }
}
