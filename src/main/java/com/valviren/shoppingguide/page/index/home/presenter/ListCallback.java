/*
 * Shared callback for list requests: the constructor sets the request-start state, and both
 * answers pass through answered before a success reaches onData.
 */
package com.valviren.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valviren.shoppingguide.data.remote.GuideApi;

/**
 * 列表页的一次请求：发出时隐藏错误页、显示加载中（loading 为 null 时不显示，如下拉刷新）；
 * 回答到来时隐藏加载中、结束下拉刷新，失败则显示错误页。
 * The views are taken when the request starts: the page may be gone when the answer comes.
 */
public abstract class ListCallback<T> implements GuideApi.Callback<T> {
    private final View loading;
    private final View error;
    private final SwipeToLoadLayout swipe;

    public ListCallback(View loading, View error, SwipeToLoadLayout swipe) {
        this.loading = loading;
        this.error = error;
        this.swipe = swipe;
        // Runs in the constructor, so the callback has to be made when the request is sent, as the
        // presenters do inline.
        error.setVisibility(View.GONE);
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void onData(T data);

    @Override
    public void onSuccess(T data) {
        // The views are settled before onData, so a subclass handling the data sees loading and
        // error already hidden.
        answered(false);
        onData(data);
    }

    @Override
    public void onFailure(String message) {
        answered(true);
    }

    private void answered(boolean failed) {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        swipe.setRefreshing(false);
        error.setVisibility(failed ? View.VISIBLE : View.GONE);
    }
}
