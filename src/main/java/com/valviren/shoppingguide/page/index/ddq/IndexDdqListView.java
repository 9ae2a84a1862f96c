/*
 * Contract a rush-buy list page offers to its presenter: the pull-to-refresh layout, the recycler
 * view and its layout manager, the empty, loading and error-reload views, the round being listed,
 * and several views owned by the host page.
 */
package com.valviren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valviren.shoppingguide.model.RushBuyRoundBean;
import com.valviren.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    Activity getHostActivity();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseView();

    /**
     * This, the number, to-top, coordinator and app bar views belong to the host page, not to the list
     * page.
     */
    RelativeLayout getPopupLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    /**
     * The round this list page displays; the fragment implementation returns the bean it read from
     * its arguments.
     */
    RushBuyRoundBean getRushBuyRound();

    LinearLayout getNumberLayout();

    LinearLayout getToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();
}
