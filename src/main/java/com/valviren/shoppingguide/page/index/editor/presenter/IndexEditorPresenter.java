package com.valviren.shoppingguide.page.index.editor.presenter;

/**
 * TODO
 */
public interface IndexEditorPresenter {
    void init();

    void loadData();

    void refresh();
}
