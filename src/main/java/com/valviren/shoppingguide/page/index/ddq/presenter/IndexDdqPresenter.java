/*
 * Calls a page makes on its presenter: load, set views up, request by code, select a position.
 */
package com.valviren.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢：场次页（IndexDdqPresenterImpl）与每场的商品列表（IndexDdqListPresenter）共用的 presenter。
 */
public interface IndexDdqPresenter {
    void loadData();

    void initList();

    void requestData(int requestCode);

    void updatePosition(int position);
}
