package com.valviren.shoppingguide.page.index.ddq.presenter;

import com.valviren.shoppingguide.page.index.ddq.IndexDdqListView;

/**
 * TODO
 */
public class IndexDdqListPresenter implements IndexDdqPresenter {
    private final IndexDdqListView view;

    public IndexDdqListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initList() {
    }

    @Override
    public void requestData(int requestCode) {
    }

    @Override
    public void updatePosition(int position) {
    }
}
