/*
 * Lifecycle skeleton for tabs switched by show/hide. onCreate calls initPresenter, onCreateView
 * calls initRootView and returns whatever rootView it set, onViewCreated calls initView, and each
 * change to visible runs loadData through onVisible. Visibility comes from onHiddenChanged and,
 * while the tab is not hidden, from onResume and onPause. The host activity sits in a static field
 * that every attach overwrites, so all instances share the one attached last.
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
 * 首页各 tab 的基类：IndexActivity 用 show/hide 切换它们，可见性来自 onHiddenChanged，
 * 以及宿主的 onResume/onPause（回到页面时算作再次可见）。
 * The host activity is static: IndexHomeFragment's static menu code reads it.
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * Every instance returns the activity from the latest onAttach of any instance; nothing in
     * this class clears it.
     */
    protected static Activity activity;
    protected View rootView;
    protected boolean userVisible;
    /**
     * Set false in onDestroyView; this class never sets it true.
     */
    protected boolean viewReady;
    /**
     * Becomes true on the first onVisible and stays true from then on.
     */
    protected boolean pageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        // Subclasses must assign rootView inside initRootView; a null rootView leaves the fragment
        // without a view.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab ignores resume and pause, so returning from another activity reloads only
        // the tab that is shown.
        if (!isHidden()) {
            changeVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            changeVisibility(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only when show/hide changes, so the initial visibility of an added tab comes from
        // onResume.
        changeVisibility(!hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    private void changeVisibility(boolean visible) {
        userVisible = visible;
        if (visible) {
            // userVisible is already updated when the subclass hooks run.
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        pageStarted = true;
        // Runs on every visible event, so a tab reloads each time it is shown or resumed.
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
