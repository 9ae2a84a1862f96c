/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout):
 * the callback that a pull-to-refresh has been triggered.
 */
package com.aspsine.swipetoloadlayout;

/**
 * 下拉刷新回调。
 */
public interface OnRefreshListener {

    void onRefresh();
}
