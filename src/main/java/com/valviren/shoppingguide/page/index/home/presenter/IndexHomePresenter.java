package com.valviren.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;

import com.valviren.shoppingguide.page.index.home.IndexHomeView;
import com.valviren.shoppingguide.page.search.SearchActivity;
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
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }

    public BaseFragment getFragment(int position) {
        return null;
    }
}
