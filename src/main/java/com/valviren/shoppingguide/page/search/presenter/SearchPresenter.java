/*
 * init wires the listeners, loadData fills the tag blocks, update refreshes the page on return,
 * and search records a word and opens it.
 */
package com.valviren.shoppingguide.page.search.presenter;

import com.valviren.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页-控制：热门词、分类、搜索历史、联想词与搜索。
 */
public interface SearchPresenter {
    void init();

    void loadData();

    void update();

    void search(Goods_Search_Hot_New word);
}
