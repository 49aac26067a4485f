/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the members that the app's listeners call.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
