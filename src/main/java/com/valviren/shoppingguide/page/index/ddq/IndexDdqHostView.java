/*
 * Lets code that holds only this interface reach a host page's activity, fragment manager and its
 * pager, tab indicator, tab background, loading, error and retry views without depending on the
 * concrete page class.
 */
package com.valviren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valviren.shoppingguide.ui.widget.HackyViewPager;
import com.valviren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqHostView {
    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RelativeLayout getTabBackground();

    LinearLayout getErrorLayout();

    HackyViewPager getViewPager();

    RecyclerIndicatorView getIndicatorView();

    Button getRetryButton();

    LinearLayout getLoadingLayout();
}
