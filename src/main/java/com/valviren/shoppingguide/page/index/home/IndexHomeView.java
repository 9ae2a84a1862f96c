/*
 * Lists the views and objects that IndexHomePresenter can reach on the home screen;
 * IndexHomeFragment implements it and passes itself to the presenter's constructor. The accessors
 * return the fragment's live views, so their results hold only while its view exists.
 */
package com.valviren.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valviren.shoppingguide.ui.widget.DragFloatView;
import com.valviren.shoppingguide.ui.widget.HackyViewPager;
import com.valviren.shoppingguide.ui.widget.MyGridView;
import com.valviren.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 主页标题
 */
public interface IndexHomeView {

    public Activity getHostActivity();

    TextView getSearchDescView();

    HackyViewPager getViewPager();

    Fragment getFragment();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorLayout();

    LinearLayout getFloatCloseLayout();

    DragFloatView getDragFloatView();

    ImageView getFloatImageView();

    MyGridView getGridView();

    View getCutLineIndicator();
}
