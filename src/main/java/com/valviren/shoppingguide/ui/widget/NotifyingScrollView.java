/*
 * Passes every scroll change to at most one listener, after ScrollView has handled it. Setting
 * another listener replaces the old one, and null stops the callbacks.
 */
package com.valviren.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll changes to a listener.
 */
public class NotifyingScrollView extends ScrollView {

    private OnScrollChangedListener onScrollChangedListener;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 滚动回调。
     */
    public interface OnScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets in pixels, and oldl and oldt
         * the previous ones; who lets one listener serve several views.
         */
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }
}
