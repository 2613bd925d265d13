/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecorex:tkrefreshlayout), not served by
 * Maven Central: the listener TwinklingRefreshLayout calls; callers override what they need.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** A pull down while the list is at its top. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** A pull up while the list is at its end. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
