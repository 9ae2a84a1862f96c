/*
 * Lists the widgets the favorites presenter drives: the pull-to-refresh layout, the manage toggle
 * and bar, and the select-invalid and select-all rows, each with a checkbox, a label, bracket
 * texts and a count. It also exposes the delete button, the loading, error and not-logged-in
 * panels and the goods RecyclerView. getHostActivity supplies the Context for requests and the
 * layout manager.
 */
package com.valviren.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 我的收藏 模块-视图：IndexCollectFragment 交给 CollectPresenter 的控件。
 */
public interface CollectView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    TextView getTvCollectManage();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    RecyclerView getRecyclerGoodsList();

    LinearLayout getLinearNotLogin();
}
