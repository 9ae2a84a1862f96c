/*
 * Gives the presenter the 9块9 page's views and its host activity. The presenter calls these
 * getters again on each use instead of keeping the views, so each call returns whatever view the
 * page holds at that time.
 */
package com.valviren.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valviren.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9块9 模块-视图：IndexNineNewFragment 交给 IndexNinePresenter 的控件。
 */
public interface IndexNineView {
    Activity getHostActivity();

    RecyclerView getNavigationRecycler();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingView();

    ViewPager getViewPager();

    /**
     * The manager the pager adapter adds the category pages with.
     */
    FragmentManager getPagerFragmentManager();

    SwipeToLoadLayout getSwipeLayout();

    AppBarLayout getAppBarLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
