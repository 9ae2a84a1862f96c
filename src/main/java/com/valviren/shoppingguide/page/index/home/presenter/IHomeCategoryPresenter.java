/*
 * Calls a category goods page makes on its presenter, from list setup to scroll position.
 */
package com.valviren.shoppingguide.page.index.home.presenter;

/**
 * 分类页的 presenter：列表、商品加载（70002 首次 / 70001 下拉刷新）、商品总数与可见位置。
 */
public interface IHomeCategoryPresenter {
    void initList();

    void loadGoods(int requestCode);

    void loadExtraData();

    void setVisiblePosition(int position);
}
