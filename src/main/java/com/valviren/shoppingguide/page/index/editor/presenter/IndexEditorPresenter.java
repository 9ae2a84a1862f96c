/*
 * Calls the editor page makes: set up the web view, load, refresh.
 */
package com.valviren.shoppingguide.page.index.editor.presenter;

/**
 * 小编说 模块-控制：设置网页、加载小编推荐页、下拉刷新。
 */
public interface IndexEditorPresenter {
    void init();

    void loadData();

    void refresh();
}
