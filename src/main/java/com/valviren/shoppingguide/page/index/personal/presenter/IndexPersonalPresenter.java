package com.valviren.shoppingguide.page.index.personal.presenter;

/**
 * TODO
 */
public interface IndexPersonalPresenter {
    void init();

    void loadData();

    void onVisible();

    void openTradePage(int code);

    void openPage(int code);

    void openShare();

    void openOldUpdate();

    void openProUpdate();
}
