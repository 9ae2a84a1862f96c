package com.valviren.shoppingguide.page.index.ddq.presenter;

/**
 * TODO
 */
public interface IndexDdqPresenter {
    void loadData();

    void initList();

    void requestData(int requestCode);

    void updatePosition(int position);
}
