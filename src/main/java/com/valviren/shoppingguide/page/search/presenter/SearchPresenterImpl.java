package com.valviren.shoppingguide.page.search.presenter;

import com.valviren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valviren.shoppingguide.page.search.SearchView;

/**
 * TODO
 */
public class SearchPresenterImpl implements SearchPresenter {
    private final SearchView view;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void update() {
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
    }
}
