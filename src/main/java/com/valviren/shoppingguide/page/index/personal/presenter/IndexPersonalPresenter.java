package com.valviren.shoppingguide.page.index.personal.presenter;

/**
 * Index界面-我的 主导器。
 */
public interface IndexPersonalPresenter {
    void init();

    /**
     * 服务端配置：两个版本、各页面地址、分享文案
     */
    void loadData();

    /**
     * 登录状态：用户名与累计省钱，或「登录/注册」
     */
    void onVisible();

    /**
     * 30002 我的订单，30001 购物车
     */
    void openTradePage(int code);

    /**
     * 20005 收藏 tab，20006 足迹，20007..20010 配置给的页面
     */
    void openPage(int code);

    void openShare();

    void openOldUpdate();

    void openProUpdate();
}
