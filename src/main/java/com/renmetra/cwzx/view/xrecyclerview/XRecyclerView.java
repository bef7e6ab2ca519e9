/*
 * RecyclerView that adds pull-to-refresh and load-more around a caller's adapter. setAdapter wraps
 * it in WrapAdapter: the refresh header row comes first, then views from addHeaderView, and the
 * footer row last. DataObserver shifts the caller's change notices past those leading rows.
 * Dragging down at the top grows the header in onTouchEvent, and releasing past full height calls
 * onRefresh. Coming to rest with the footer in view calls onLoadMore. refreshComplete,
 * loadMoreComplete or setNoMore end each and clear the flags that block another request.
 */
package com.renmetra.cwzx.view.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter given to
 * {@link #setAdapter(Adapter)} is wrapped with a refresh header in front and a load-more footer at
 * the end; both rows use negative view types.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Negative types keep the fixed rows apart from the caller's view types, as long as the caller
     * does not use these values.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    /** Views added with addHeaderView have the types TYPE_HEADER_BASE - index. */
    private static final int TYPE_HEADER_BASE = -20000;
    /**
     * A finger drag of 100 px grows the header by 50 px.
     */
    private static final float DRAG_RATE = 2f;

    /**
     * Header states: being pulled, pulled past full height, refreshing, and just finished while
     * folding away.
     */
    private static final int HEADER_NORMAL = 0;
    private static final int HEADER_RELEASE = 1;
    private static final int HEADER_REFRESHING = 2;
    private static final int HEADER_DONE = 3;

    private final View headerView;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final int headerHeight;
    private int headerState = HEADER_NORMAL;

    private final View footerView;
    private final java.util.List<View> headerViews = new java.util.ArrayList<>();
    private final ProgressBar footerProgress;
    private final TextView footerText;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from an onLoadMore call until loadMoreComplete, hideLoading or a no-more call, which
     * blocks another load-more meanwhile.
     */
    private boolean isLoadingData;
    private boolean isNoMore;
    private String noMoreText;
    private LoadingListener loadingListener;
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    /**
     * -1 means no drag position is known yet; onTouchEvent then takes the current one.
     */
    private float lastY = -1;
    private final AdapterDataObserver dataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.sv_xrv_header, null);
        // Height 0 keeps the refresh header invisible until a drag gives it height.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerProgress = (ProgressBar) headerView.findViewById(R.id.sv_xrv_header_progress);
        headerText = (TextView) headerView.findViewById(R.id.sv_xrv_header_text);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.sv_xrv_header_height);

        footerView = inflater.inflate(R.layout.sv_xrv_footer, null);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerProgress = (ProgressBar) footerView.findViewById(R.id.sv_xrv_footer_progress);
        footerText = (TextView) footerView.findViewById(R.id.sv_xrv_footer_text);
        noMoreText = context.getString(R.string.sv_no_more);
        // The footer starts collapsed; it stays a row of the adapter but takes no space.
        showFooter(false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            // The old adapter is unregistered so its changes no longer reach a wrapper that has
            // been replaced.
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        // A null adapter clears the list and registers no observer.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        if (!enabled) {
            // Collapses any header that is showing; canPull then keeps it from being dragged
            // again.
            setHeaderHeight(0);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            showFooter(false);
        }
    }

    /** Kept for the callers' form; the header shows one plain spinner whatever the style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Kept for the callers' form; the footer shows one plain spinner whatever the style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** A view shown below the refresh header, above the items. */
    public void addHeaderView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerViews.add(view);
        if (wrapAdapter != null) {
            // A new header view shifts the position of every later row, so the whole wrapper is
            // refreshed.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The footer's texts while loading more and once there is no more. */
    public void setFootViewText(String loading, String noMore) {
        footerText.setText(loading);
        setNoMoreText(noMore);
    }

    public void setNoMoreText(String text) {
        this.noMoreText = text;
        // Changes the shown text only if the footer is already in the no-more state; otherwise the
        // next setNoMore(true) uses it.
        if (isNoMore && footerView.getVisibility() == VISIBLE) {
            footerText.setText(text);
        }
    }

    /** Ends a load-more; the footer hides until the next one. */
    public void loadMoreComplete() {
        isLoadingData = false;
        // In the no-more state the footer keeps showing its text.
        if (!isNoMore) {
            showFooter(false);
        }
    }

    /** Ends a refresh: the header folds away and paging starts over. */
    public void refreshComplete() {
        if (headerState == HEADER_REFRESHING) {
            // The done text shows while the header folds; the end listener in smoothHeaderTo then
            // resets it to the pull text.
            setHeaderState(HEADER_DONE);
        }
        smoothHeaderTo(0);
        // A refresh starts paging again, so the no-more footer is cleared and load-more can run
        // again.
        setNoMore(false);
    }

    /** Ends both a refresh and a load-more that may be running. */
    public void hideLoading() {
        refreshComplete();
        isLoadingData = false;
    }

    /** With true, load-more stops and the footer shows the no-more text. */
    public void setNoMore(boolean noMore) {
        // Any load-more in progress counts as ended.
        isLoadingData = false;
        isNoMore = noMore;
        if (noMore) {
            footerProgress.setVisibility(GONE);
            footerText.setText(noMoreText);
            showFooter(true);
        } else {
            showFooter(false);
        }
    }

    /** Like {@link #setNoMore(boolean)}, but the footer stays hidden, without text. */
    public void setNoMoreNoText(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        showFooter(false);
    }

    private void showFooter(boolean shown) {
        // Both height and visibility change, so a hidden footer row takes no space.
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        params.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        footerView.setLayoutParams(params);
        footerView.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only once scrolling stops, and never while one is running, after
        // no-more, or during a refresh.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || isLoadingData || isNoMore || headerState == HEADER_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible = findLastVisibleItemPosition(layoutManager);
        // The footer is the last row; it must be in view and the rows must fill more than a screen.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            // With 20 items and no header views the wrapper has 22 rows and the footer is row 21.
            // lastVisible 21 then starts a load, provided fewer than 22 rows are laid out.
            isLoadingData = true;
            // Switches the footer back to the spinner and loading text, which setNoMore may have
            // replaced.
            footerProgress.setVisibility(VISIBLE);
            footerText.setText(R.string.sv_loading_more);
            showFooter(true);
            loadingListener.onLoadMore();
        }
    }

    private int findLastVisibleItemPosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span; the largest is the last row in
            // view.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = positions[0];
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        // Other layout managers get -1, which never reaches the footer, so load-more does not run
        // for them.
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            // Taken here when the down event went to a child and this method first sees a move.
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, not from the down point, so the
                // header follows the finger step by step.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (canPull()) {
                    int visible = getHeaderHeight();
                    // Resizes a header that is already showing, but starts a new pull only when
                    // the finger moves down.
                    if (visible > 0 || deltaY > 0) {
                        // Example: header at 40 px and finger moved down 30 px gives 40 + 15 = 55
                        // px.
                        setHeaderHeight((int) (visible + deltaY / DRAG_RATE));
                        // Past full header height the text switches to release; back below it, to
                        // pull.
                        setHeaderState(getHeaderHeight() > headerHeight ? HEADER_RELEASE : HEADER_NORMAL);
                        // Returning without calling super keeps RecyclerView from scrolling while
                        // the header takes the drag.
                        if (getHeaderHeight() > 0) {
                            // The drag pulls the header; the list does not scroll meanwhile.
                            return false;
                        }
                    }
                }
                break;
            default:
                // Every other action, including up and cancel, ends the drag and forgets the last
                // position.
                lastY = -1;
                if (canPull() && getHeaderHeight() > 0) {
                    // Released past full height, the header settles at full height and refreshes;
                    // otherwise it folds back to 0.
                    if (getHeaderHeight() > headerHeight) {
                        setHeaderState(HEADER_REFRESHING);
                        smoothHeaderTo(headerHeight);
                        if (loadingListener != null) {
                            loadingListener.onRefresh();
                        }
                    } else {
                        smoothHeaderTo(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The header is only pulled at the top of the list, and not while refreshing. */
    private boolean canPull() {
        // headerView has a parent only while its row is attached to the list.
        return pullRefreshEnabled && headerState != HEADER_REFRESHING && headerView.getParent() != null;
    }

    private int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Negative heights, from pushing up past zero, are clamped to 0.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    private void smoothHeaderTo(int target) {
        // Animates the header's layout height from its current value to target over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(getHeaderHeight(), target);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setHeaderHeight((Integer) animation.getAnimatedValue()));
        if (target == 0) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // If a new refresh started during the fold, its state is left alone.
                    if (headerState != HEADER_REFRESHING) {
                        setHeaderState(HEADER_NORMAL);
                    }
                }
            });
        }
        animator.start();
    }

    private void setHeaderState(int state) {
        // Skipping repeats keeps every move event from setting the same text again.
        if (state == headerState) {
            return;
        }
        headerState = state;
        // The spinner shows only while refreshing.
        headerProgress.setVisibility(state == HEADER_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case HEADER_RELEASE:
                headerText.setText(R.string.sv_release_to_refresh);
                break;
            case HEADER_REFRESHING:
                headerText.setText(R.string.sv_refreshing);
                break;
            case HEADER_DONE:
                headerText.setText(R.string.sv_refresh_done);
                break;
            default:
                headerText.setText(R.string.sv_pull_to_refresh);
                break;
        }
    }

    /**
     * Holder of the fixed rows; onViewRecycled tells them apart from the caller's holders by this
     * class.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The caller's adapter between the refresh header (position 0) and the footer (last). */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemViewType(int position) {
            // Rows are laid out as follows: 0 is the refresh header, 1 to h are the added header
            // views, and the last row is the footer. The caller's items sit between them, shifted
            // by 1 + h. With two header views and five items there are nine rows; row 3 is item 0
            // and row 8 is the footer.
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position <= headerViews.size()) {
                // Row 1 gets -20000 and row 2 gets -20001, so the type encodes the header view's
                // index.
                return TYPE_HEADER_BASE - (position - 1);
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1 - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(headerView);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(footerView);
            }
            // Reverses that encoding: -20001 gives index 1.
            if (viewType <= TYPE_HEADER_BASE && TYPE_HEADER_BASE - viewType < headerViews.size()) {
                return new SimpleViewHolder(headerViews.get(TYPE_HEADER_BASE - viewType));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fixed rows are ready-made views, so only the caller's rows are bound, at their own
            // positions.
            if (position <= headerViews.size() || position == getItemCount() - 1) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1 - headerViews.size());
        }

        @Override
        public int getItemCount() {
            // Two fixed rows plus the header views, so an empty adapter still has the refresh
            // header and the footer.
            return adapter.getItemCount() + 2 + headerViews.size();
        }

        @Override
        public long getItemId(int position) {
            if (position <= headerViews.size() || position == getItemCount() - 1) {
                // Fixed rows have no id from the caller's adapter.
                return NO_ID;
            }
            return adapter.getItemId(position - 1 - headerViews.size());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Fixed rows are not the caller's, so they are not passed on.
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    /** Passes the caller's adapter changes on to the wrapper, shifted past the headers. */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                // onChanged has no positions to shift, so the whole wrapper is refreshed.
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With one header view, the caller's item 2 is wrapper row 4.
            wrapAdapter.notifyItemRangeChanged(positionStart + 1 + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1 + headerViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + 1 + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + 1 + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both ends shift by the same offset, so the move is the same within the caller's
            // items.
            wrapAdapter.notifyItemMoved(fromPosition + 1 + headerViews.size(), toPosition + 1 + headerViews.size());
        }
    }
}
