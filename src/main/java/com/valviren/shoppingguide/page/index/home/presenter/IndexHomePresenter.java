package com.valviren.shoppingguide.page.index.home.presenter;

import com.valviren.shoppingguide.page.index.home.IndexHomeView;
import com.valviren.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * TODO
 */
public class IndexHomePresenter {
    private final IndexHomeView view;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void initTabs() {
    }

    public void refreshData() {
    }

    public void loadConfig() {
    }

    public void loadSearchHint() {
    }

    public void initGridMenu() {
    }

    public void openUrl(String url) {
    }

    public void openSearch() {
    }

    public BaseFragment getFragment(int position) {
        return null;
    }
}
