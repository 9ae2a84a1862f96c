/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout):
 * a pull-to-refresh layout that hands its work on to the support library's SwipeRefreshLayout.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，由 SwipeRefreshLayout 完成实际工作。
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adapts the library's listener to SwipeRefreshLayout's; null removes the listener.
     * (Fully qualified: inside this class the simple name OnRefreshListener would mean the
     * inherited SwipeRefreshLayout.OnRefreshListener.)
     */
    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        if (listener == null) {
            super.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) null);
            return;
        }
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Turns pull-to-refresh on or off.
     */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
