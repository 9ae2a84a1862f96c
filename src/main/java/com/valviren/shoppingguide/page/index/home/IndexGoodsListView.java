/*
 * Declares the views and host activity that a goods list screen must supply: a swipe-to-load
 * wrapper around a recycler with a grid layout manager, popup, back-to-top and counter views,
 * loading and error layouts, an order-by bar, a reload button and a cut line. Code that drives the
 * list reaches every widget through these accessors.
 */
package com.valviren.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valviren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.valviren.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexGoodsListView {
    String getPageTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    BetterRecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    RelativeLayout getPopupLayout();

    LinearLayout getToTopLayout();

    TextView getLeftTextView();

    TextView getRightTextView();

    LinearLayout getNumberLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getCutLineView();

    Activity getHostActivity();
}
