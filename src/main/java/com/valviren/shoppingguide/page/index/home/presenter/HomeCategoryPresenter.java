package com.valviren.shoppingguide.page.index.home.presenter;

import com.valviren.shoppingguide.page.index.home.IndexGoodsListView;

/**
 * TODO
 */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {
    private final IndexGoodsListView view;

    public HomeCategoryPresenter(IndexGoodsListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
    }

    @Override
    public void loadGoods(int requestCode) {
    }

    @Override
    public void loadExtraData() {
    }

    @Override
    public void setVisiblePosition(int position) {
    }
}
