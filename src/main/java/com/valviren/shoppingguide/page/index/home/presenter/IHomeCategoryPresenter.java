package com.valviren.shoppingguide.page.index.home.presenter;

/**
 * TODO
 */
public interface IHomeCategoryPresenter {
    void initList();

    void loadGoods(int requestCode);

    void loadExtraData();

    void setVisiblePosition(int position);
}
