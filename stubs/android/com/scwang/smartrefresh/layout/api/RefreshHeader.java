// Stand-in for the SmartRefreshLayout 1.1.x SDK (com.scwang.smartrefresh).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
