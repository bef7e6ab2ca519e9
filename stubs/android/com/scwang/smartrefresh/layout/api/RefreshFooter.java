// Stand-in for the SmartRefreshLayout 1.1.x SDK (com.scwang.smartrefresh).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /**
     * Shows or clears the "no more data" state; returns whether the footer supports it.
     */
    boolean setNoMoreData(boolean noMoreData);
}
