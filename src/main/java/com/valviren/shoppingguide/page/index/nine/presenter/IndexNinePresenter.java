/*
 * Loads the 9块9 categories and shows them as a navigation row and as a pager of category pages
 * tied to a tab strip. Each successful load copies the answer into categories and refreshes the
 * navigation list. It then sets a new pager adapter while keeping the current page index, and
 * applies any pending push jump. A push jump is stored in jumpPage and tried at once and again
 * after every load, so one that arrives before the categories is carried out when they come.
 */
package com.valviren.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.CategoryBean;
import com.valviren.shoppingguide.page.index.home.presenter.ListCallback;
import com.valviren.shoppingguide.page.index.nine.IndexNineView;
import com.valviren.shoppingguide.page.index.nine.NineCategoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 9块9：服务端的九块九分类放进导航列表（点一个显示它的页）和页签，每个分类一页商品
 * （NineCategoryFragment：服务端对九块九分类 id 只给 9.9 元以内的商品；浮窗是本 tab 的）；推送跳到某个分类页。
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Shared by the navigation adapter and the pager adapter; it is refilled in place, so both
     * read the latest list.
     */
    private final List<CategoryBean> categories = new ArrayList<>();
    /**
     * A pushed category id or name, kept until the categories are there to show it.
     */
    private String jumpPage;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * 70002: the first load, with the loading view; 70001: the pull-to-refresh.
     */
    public void loadData(int requestCode) {
        // Set again on each load; the reload button always starts a 70002 load with the loading
        // view.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        GuideApi.get(view.getHostActivity(), "/nine/categories", new TypeToken<List<CategoryBean>>() {
        }.getType(), new ListCallback<List<CategoryBean>>(requestCode == 70002 ? view.getLoadingView() : null,
                view.getErrorReloadLayout(), view.getSwipeLayout()) {
            @Override
            protected void onData(List<CategoryBean> data) {
                showCategories(data);
            }
        });
    }

    /**
     * Reloads the categories; the pages are made again, so the shown one loads its goods again.
     */
    public void refreshData() {
        loadData(70001);
    }

    public void handlePushJump(String page) {
        jumpPage = page;
        jump();
    }

    private void showCategories(List<CategoryBean> data) {
        categories.clear();
        categories.addAll(data);
        if (view.getNavigationRecycler().getAdapter() == null) {
            view.getNavigationRecycler().setAdapter(new NavigationAdapter());
        }
        view.getNavigationRecycler().getAdapter().notifyDataSetChanged();
        // Read before the new adapter replaces the pages; e.g. page 2 shown before a refresh is
        // shown again after it, and if fewer pages remain the pager keeps the index in range.
        int shown = view.getViewPager().getCurrentItem();
        // A state adapter, so pages off screen are destroyed and later made again from the
        // category's name and id.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NineCategoryFragment.newInstance(categories.get(position).getName(), categories.get(position).getId());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
        view.getViewPager().setCurrentItem(shown, false);
        jump();
    }

    private void jump() {
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean category = categories.get(i);
            // Matches by id text or by name, so a push may give either; e.g. "12" matches id 12.
            // With several matches the last one is shown.
            if (TextUtils.equals(jumpPage, String.valueOf(category.getId())) || TextUtils.equals(jumpPage, category.getName())) {
                view.getViewPager().setCurrentItem(i, false);
            }
        }
        // An empty list keeps the jump pending for the next load; otherwise it is dropped even
        // when nothing matched.
        if (!categories.isEmpty()) {
            jumpPage = null;
        }
    }

    /**
     * The navigation list: a category name a row; a tap shows its page.
     */
    private class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView name = new TextView(parent.getContext());
            name.setGravity(Gravity.CENTER);
            // 16 dp in pixels: on a density 3 screen, 48 px on each side.
            int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
            name.setPadding(padding, 0, padding, 0);
            name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(categories.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's position is read at tap time, so a row reused for another
                    // category still opens the right page.
                    view.getViewPager().setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Same count as the pager, so a row's position is its page index.
            return categories.size();
        }
    }
}
