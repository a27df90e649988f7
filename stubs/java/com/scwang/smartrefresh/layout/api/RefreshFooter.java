// Stand-in for SmartRefreshLayout 1.x: RefreshFooter.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows (or stops showing) the "no more data" state; false when the footer has none. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
