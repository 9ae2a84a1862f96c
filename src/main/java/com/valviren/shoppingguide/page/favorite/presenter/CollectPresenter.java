package com.valviren.shoppingguide.page.favorite.presenter;

/**
 * TODO
 */
public interface CollectPresenter {
    void init();

    void loadData(int requestCode);
}
