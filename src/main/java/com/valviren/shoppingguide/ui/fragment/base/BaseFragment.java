/*
 * Base class for pager pages whose visibility follows setUserVisibleHint. Every true hint calls
 * onVisible, which marks the page started and runs loadData; every false hint calls onInvisible.
 * The host activity is held per instance, unlike the static field in BaseChildFragment.
 */
package com.valviren.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载基类：ViewPager 里的页面（及搜索页）。可见性来自 setUserVisibleHint。
 * Order: initPresenter (onCreate), initRootView (onCreateView returns rootView, the subclass binds
 * it), initView (once bound), loadData whenever the page becomes visible.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity activity;
    protected boolean userVisible;
    protected boolean viewReady;
    protected boolean pageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set per instance on attach; it is null until then.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pager sets the hint before adding the page; a page shown on its own keeps the default true.
        userVisible = getUserVisibleHint();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        // Returns whatever initRootView assigned to rootView.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This class never sets viewReady true; it only clears it when the view is destroyed.
        viewReady = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the hooks, so onVisible and onInvisible see the new value.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        pageStarted = true;
        // Runs on every true hint, so swiping back to a page reloads it.
        loadData();
    }

    protected void onInvisible() {
    }

    protected abstract void initPresenter();

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void loadData();

    public abstract void onNewIntent(Intent intent);

    public Activity getHostActivity() {
        return activity;
    }

    public Context getPageContext() {
        return activity;
    }
}
