package com.valviren.shoppingguide.page.favorite.presenter;

/**
 * 我的收藏 模块-主导器。
 */
public interface CollectPresenter {
    /**
     * 列表、管理模式（管理/完成）、全选、选失效、删除与重新加载
     */
    void init();

    /**
     * 70002 首次加载（显示加载中），70001 再次显示或下拉刷新（结束刷新）
     */
    void loadData(int requestCode);
}
