// Stand-in for the SmartRefreshLayout 1.1.x SDK (com.scwang.smartrefresh).
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * What a header or footer gives its refresh layout.
 */
public interface RefreshInternal extends OnStateChangedListener {
    @NonNull
    View getView();

    /**
     * Called when a refresh or load ends; returns how long (ms) the finished state stays shown.
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
