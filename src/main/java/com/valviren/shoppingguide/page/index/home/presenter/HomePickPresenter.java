package com.valviren.shoppingguide.page.index.home.presenter;

import com.valviren.shoppingguide.page.index.home.IndexRecyclerLayoutView;

/**
 * TODO
 */
public class HomePickPresenter {
    public static String pushJumpValue = "";
    private final IndexRecyclerLayoutView view;

    public HomePickPresenter(IndexRecyclerLayoutView view) {
        this.view = view;
    }

    public void loadData() {
    }

    public void setVisiblePosition(int position) {
    }

    public void handlePushJump(String value) {
    }
}
