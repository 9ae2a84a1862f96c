/*
 * Drives the home page's pager: the pick page 精选 first, then the server's categories. initTabs
 * puts the pick page at index 0, sets an adapter whose fragments are cached by category id, and
 * ties the tab strip to the pager. refreshData replaces every page after the first with the
 * fetched categories, then notifies the adapter and the tab strip. Because fragments are keyed by
 * id, a page whose id survives a refresh keeps its fragment, and one whose id is gone leaves the
 * pager. The float entry and the search hint each send their own config request.
 */
package com.valviren.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app519921.R;
import com.google.gson.reflect.TypeToken;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.CategoryBean;
import com.valviren.shoppingguide.model.ConfigBean;
import com.valviren.shoppingguide.page.index.home.HomeCategoryFragment;
import com.valviren.shoppingguide.page.index.home.HomePickFragment;
import com.valviren.shoppingguide.page.index.home.IndexHomeView;
import com.valviren.shoppingguide.page.search.SearchActivity;
import com.valviren.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：精选 + 服务端的分类组成的页面（pager、tab 条、菜单），搜索提示与悬浮入口。
 * Page 0 is 精选 (id PICK_ID); a page keeps its fragment while its category id stays.
 */
public class IndexHomePresenter {
    private static final int PICK_ID = -1;
    private final IndexHomeView view;
    /**
     * initTabs adds the pick page at index 0 and refreshData keeps it, replacing only the entries
     * after it.
     */
    private final List<CategoryBean> pages = new ArrayList<>();
    /**
     * Keyed by category id, not position, so a fragment follows its category when the order of
     * pages changes.
     */
    private final SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();
    private FragmentPagerAdapter adapter;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void initTabs() {
        CategoryBean pick = new CategoryBean();
        pick.setId(PICK_ID);
        pick.setName(view.getHostActivity().getString(R.string.pick));
        pages.add(pick);
        adapter = new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                CategoryBean page = pages.get(position);
                BaseFragment fragment = fragments.get(page.getId());
                if (fragment == null) {
                    // Position 0 gets the pick fragment; every other position gets a category
                    // fragment for that page's id.
                    fragment = position == 0 ? HomePickFragment.newInstance(page.getName())
                            : HomeCategoryFragment.newInstance(page.getName(), page.getId());
                    fragments.put(page.getId(), fragment);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).getName();
            }

            // 按分类 id 找回已有的 fragment
            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter builds a fragment's tag from this id, so category 12 moving
                // from page 3 to page 1 keeps the same tag and fragment.
                return pages.get(position).getId();
            }

            @Override
            public int getItemPosition(Object object) {
                // Finds the fragment among the current pages; one whose category has left the list
                // gets POSITION_NONE, and after notifyDataSetChanged the pager removes it.
                for (int i = 0; i < pages.size(); i++) {
                    if (fragments.get(pages.get(i).getId()) == object) {
                        return i;
                    }
                }
                return POSITION_NONE;
            }
        };
        view.getViewPager().setAdapter(adapter);
        view.getTabLayout().setViewPager(view.getViewPager());
        view.getErrorLayout().findViewById(R.id.ah).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    /**
     * 重新取分类，更新 pager 与 tab；取不到时显示错误页。
     */
    public void refreshData() {
        GuideApi.get(view.getHostActivity(), "/home/categories", new TypeToken<List<CategoryBean>>() {
        }.getType(), new GuideApi.Callback<List<CategoryBean>>() {
            @Override
            public void onSuccess(List<CategoryBean> data) {
                view.getErrorLayout().setVisibility(View.GONE);
                // Clears everything after the pick page so the new answer replaces the old
                // categories instead of adding to them; an empty answer leaves only the pick page.
                pages.subList(1, pages.size()).clear();
                pages.addAll(data);
                // Both are notified: the pager for its pages, the tab strip for its titles.
                adapter.notifyDataSetChanged();
                view.getTabLayout().notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 有悬浮入口时显示它：点击打开入口地址，关闭按钮隐藏它。
     */
    public void loadConfig() {
        getConfig(new ConfigCallback() {
            @Override
            public void onSuccess(ConfigBean config) {
                final ConfigBean.FloatEntry entry = config.getFloat_entry();
                // Without a float entry nothing changes, so the float view keeps whatever
                // visibility it already had.
                if (entry != null) {
                    view.getDragFloatView().setVisibility(View.VISIBLE);
                    view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUrl(entry.getUrl());
                        }
                    });
                    view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.getDragFloatView().setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    public void loadSearchHint() {
        getConfig(new ConfigCallback() {
            @Override
            public void onSuccess(ConfigBean config) {
                view.getSearchDescView().setText(config.getSearch_hint());
            }
        });
    }

    /**
     * 菜单格子与 pager 同序，格子位置即页码。
     */
    public void initGridMenu() {
        List<String> names = new ArrayList<>();
        for (CategoryBean page : pages) {
            names.add(page.getName());
        }
        // Built from pages as they are now; a later refreshData does not change the grid until
        // this runs again.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_menu, names));
    }

    public void openUrl(String url) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }

    /**
     * The pager's page, added to it now if the pager has not laid it out yet (a push at start).
     */
    public BaseFragment getFragment(int position) {
        // instantiateItem returns the fragment already added for this position or starts adding
        // it, and finishUpdate commits that, so the caller gets a fragment attached to the pager.
        BaseFragment fragment = (BaseFragment) adapter.instantiateItem(view.getViewPager(), position);
        adapter.finishUpdate(view.getViewPager());
        return fragment;
    }

    private void getConfig(ConfigCallback callback) {
        // Each caller sends its own /config request; loadConfig and loadSearchHint do not share an
        // answer.
        GuideApi.get(view.getHostActivity(), "/config", ConfigBean.class, callback);
    }

    // 配置取不到时页面保持原样
    private abstract static class ConfigCallback implements GuideApi.Callback<ConfigBean> {
        @Override
        public void onFailure(String message) {
        }
    }
}
