package com.valviren.shoppingguide.page.favorite.presenter;

import com.valviren.shoppingguide.page.favorite.CollectView;

/**
 * TODO
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int requestCode) {
    }
}
