package com.valviren.shoppingguide.page.index.ddq.presenter;

import com.valviren.shoppingguide.page.index.ddq.IndexDdqHostView;

/**
 * TODO
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqHostView view;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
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
