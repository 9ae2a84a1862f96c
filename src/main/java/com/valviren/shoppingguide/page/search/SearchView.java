/*
 * Contract through which the search fragment exposes its widgets and host to SearchPresenterImpl
 * and receives keyword searches back.
 */
package com.valviren.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valviren.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页-视图：DtkSearchFragment 交给 SearchPresenter 的控件，以及按关键词搜索的入口。
 */
public interface SearchView {
    /**
     * The presenter uses it as the Context for requests, preferences and starting activities.
     */
    Activity getHostActivity();

    Intent getLaunchIntent();

    CleanableEditText getKeywordInput();

    LinearLayout getSearchTvBacLayout();

    TextView getKeywordLabel();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getSearchWordLayout();

    ListView getRelativeSearchListView();

    /**
     * The presenter treats this as the field's current text and compares it with the keyword a
     * suggestion was requested for.
     */
    String getKeyword();

    /**
     * The presenter calls this for tag clicks, the search icon, the keyboard action and suggestion
     * rows.
     */
    void searchKeyword(String keyword);
}
