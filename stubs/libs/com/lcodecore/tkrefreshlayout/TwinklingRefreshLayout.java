/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecorex:tkrefreshlayout), not served by
 * Maven Central: a layout around one list. A vertical drag down while the list is at its top calls
 * onRefresh, a drag up while it is at its end calls onLoadMore, each only while enabled and not
 * already running; finishRefreshing / finishLoadmore end them.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int threshold;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean decided;    // one decision per gesture

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    // Watches every event on its way to the list (the list keeps scrolling as usual), so a list
    // that claims the gesture does not hide it from this layout.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            decided = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !decided) {
            float dy = ev.getY() - downY;
            View list = getChildAt(0);
            if (Math.abs(dy) >= threshold && list != null) {
                decided = true;
                if (dy > 0 && enableRefresh && !refreshing && !list.canScrollVertically(-1)) {
                    refreshing = true;
                    if (listener != null) listener.onRefresh(this);
                } else if (dy < 0 && enableLoadmore && !loading && !list.canScrollVertically(1)) {
                    loading = true;
                    if (listener != null) listener.onLoadMore(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
