package com.valviren.shoppingguide.page.index.nine.presenter;

import com.valviren.shoppingguide.page.index.nine.IndexNineView;

/**
 * TODO
 */
public class IndexNinePresenter {
    private final IndexNineView view;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(int requestCode) {
    }

    public void refreshData() {
    }

    public void handlePushJump(String page) {
    }
}
