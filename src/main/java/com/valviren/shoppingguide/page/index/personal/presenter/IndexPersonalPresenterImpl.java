package com.valviren.shoppingguide.page.index.personal.presenter;

import com.valviren.shoppingguide.page.index.personal.IndexPersonalView;

/**
 * TODO
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void openTradePage(int code) {
    }

    @Override
    public void openPage(int code) {
    }

    @Override
    public void openShare() {
    }

    @Override
    public void openOldUpdate() {
    }

    @Override
    public void openProUpdate() {
    }
}
