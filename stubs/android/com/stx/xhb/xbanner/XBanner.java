// Stand-in for the XBanner 1.2.x SDK (com.stx.xhb.xbanner).
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner without a ViewPager: one ImageView per model, one shown at a time, moving on every
 * 5 s while attached and holding more than one page. The adapter fills a page's ImageView the first time the page shows.
 */
public class XBanner extends RelativeLayout {
    private static final int AUTO_PLAY_TIME = 5000;

    private List<?> mModels = new ArrayList<>();
    private final List<ImageView> mViews = new ArrayList<>();
    private boolean[] mLoaded = new boolean[0];
    private int mCurrent;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mShowCurrent = new Runnable() {
        @Override
        public void run() {
            showPage(mCurrent);
        }
    };

    /**
     * Pages change only by this timer, with no swiping between them, unlike XBanner, whose pages
     * sit in a ViewPager the user can drag.
     */
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                showPage((mCurrent + 1) % mViews.size());
                postDelayed(this, AUTO_PLAY_TIME);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    /**
     * XBanner's own layout attributes, such as the play interval, auto-play switch or indicator
     * points, are ignored in this stub; only the RelativeLayout attributes take effect.
     */
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param models one model per page, handed to the adapter
     * @param tips   page titles (not shown by this banner)
     */
    public void setData(List<?> models, List<String> tips) {
        removeAllViews();
        mViews.clear();
        mModels = models == null ? new ArrayList<>() : models;
        mLoaded = new boolean[mModels.size()];
        mCurrent = 0;
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setVisibility(i == 0 ? VISIBLE : GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mViews.add(view);
        }
        // Pages load on the next frame, so an adapter set right after setData is the one used.
        post(mShowCurrent);
        startAutoPlay();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        mLoaded = new boolean[mModels.size()];
        post(mShowCurrent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void showPage(int position) {
        if (position >= mViews.size()) {
            return;
        }
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        mCurrent = position;
        if (mAdapter != null && !mLoaded[position]) {
            mLoaded[position] = true;
            mAdapter.loadBanner(this, mModels.get(position), mViews.get(position), position);
        }
    }

    private void startAutoPlay() {
        removeCallbacks(mAutoPlay);
        if (mViews.size() > 1) {
            postDelayed(mAutoPlay, AUTO_PLAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }
}
