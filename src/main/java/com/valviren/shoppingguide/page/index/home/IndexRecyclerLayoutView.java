/*
 * Declares what a list screen built on a plain RecyclerView must supply: host activity, recycler,
 * swipe-to-load wrapper, grid layout manager, popup, back-to-top and counter views, and a cut
 * line. It has none of the loading, error, order-by and reload accessors of IndexGoodsListView.
 */
package com.valviren.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexRecyclerLayoutView {
      public Activity getHostActivity();

    public RecyclerView getRecyclerView();

    public SwipeToLoadLayout getSwipeToLoadLayout();

    public GridLayoutManager getLayoutManager();

    public RelativeLayout getPopupLayout();

    public LinearLayout getToTopLayout();

    public TextView getLeftTextView();

    public TextView getRightTextView();

    public LinearLayout getNumberLayout();

    public View getCutLineView();
}
