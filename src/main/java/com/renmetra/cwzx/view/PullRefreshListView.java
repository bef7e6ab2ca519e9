/*
 * Turns idle scroll states into refresh or load-more requests: the list registers itself as its
 * own scroll listener, and onScrollStateChanged checks whether the top row or the last row is
 * showing. A single loading flag blocks further requests until the caller reports completion
 * through any of the stop, complete or finish methods, or through resetState.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView with pull-to-refresh and load-more callbacks. Refresh is asked for when the list is
 * scrolled back to its top, a further page when it reaches its last row; each can be turned off.
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoadMore();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean autoLoadMore = true;
    private boolean loading;

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is its own scroll listener; setting another OnScrollListener would replace it,
        // and then no requests would be made.
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnLoadListener(final OnLoadMoreListener listener) {
        // Adapts the other listener type through a method reference, so both setters fill the same
        // field; null clears it.
        this.loadListener = listener == null ? null : listener::onLoadMore;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * Sets the same flag as setCanLoadMore.
     */
    public void setFooterVis(boolean visible) {
        this.canLoadMore = visible;
    }

    /**
     * This method and the others down to finishLoadMore only clear the loading flag, so the next
     * idle scroll may ask again; none of them calls a listener.
     */
    public void stopRefresh() {
        loading = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void onRefreshComplete() {
        loading = false;
    }

    public void onLoadMoreComplete() {
        loading = false;
    }

    public void onLoadComplete() {
        loading = false;
    }

    public void finishRefresh() {
        loading = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    /** Back to the first state: nothing loading, more may be loaded. */
    public void resetState() {
        loading = false;
        canLoadMore = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Requests are made only once a fling or drag has come to rest, and never while an earlier
        // request is still unfinished.
        if (scrollState != SCROLL_STATE_IDLE || loading) {
            return;
        }
        // Refresh is checked first, so when the first and last rows are both showing, as in a list
        // shorter than the screen, only refresh is asked for.
        if (canRefresh && refreshListener != null && getFirstVisiblePosition() == 0) {
            loading = true;
            refreshListener.onRefresh();
        } else if (canLoadMore && autoLoadMore && loadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            loadListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
