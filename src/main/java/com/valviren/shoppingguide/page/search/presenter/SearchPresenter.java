package com.valviren.shoppingguide.page.search.presenter;

import com.valviren.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * TODO
 */
public interface SearchPresenter {
    void init();

    void loadData();

    void update();

    void search(Goods_Search_Hot_New word);
}
