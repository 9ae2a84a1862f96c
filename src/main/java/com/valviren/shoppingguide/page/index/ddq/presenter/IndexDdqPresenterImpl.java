/*
 * Builds the rush-buy host page: loadData first ties the indicator to the pager and wires the
 * retry button, then asks the server for the day's rounds. While that request runs, the loading
 * layout shows and the error layout is hidden. A failure swaps the two; a success hides loading
 * and hands the rounds to showRounds. showRounds fills the indicator with each round's title and
 * status text, sets a pager adapter that makes one list fragment per round, and selects the round
 * the server flags as current.
 */
package com.valviren.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.RushBuyRoundBean;
import com.valviren.shoppingguide.page.index.ddq.IndexDdqHostView;
import com.valviren.shoppingguide.page.index.ddq.IndexDdqNewListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢宿主页：取当天的场次，场次指示器（场次 + 开抢状态）与 ViewPager（每场一个列表页），选中服务端的当前场次。
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqHostView view;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        initList();
        requestData(70004);
    }

    /**
     * 指示器跟随 ViewPager（点场次翻到该页，翻页选中场次）；加载失败后的重试按钮再取场次。
     */
    @Override
    public void initList() {
        view.getIndicatorView().setViewPager(view.getViewPager());
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70004);
            }
        });
    }

    /**
     * 向服务端取场次；requestCode 同列表页的请求码，场次只有这一种请求。
     */
    @Override
    public void requestData(int requestCode) {
        // Hides a previous failure's error layout before loading shows, so a retry never shows
        // both at once.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        GuideApi.get(view.getHostActivity(), "/ddq/rounds", new TypeToken<List<RushBuyRoundBean>>() {
        }.getType(), new GuideApi.Callback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(List<RushBuyRoundBean> rounds) {
                view.getLoadingLayout().setVisibility(View.GONE);
                showRounds(rounds);
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 选中第 position 场。
     */
    @Override
    public void updatePosition(int position) {
        view.getViewPager().setCurrentItem(position);
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        List<String> titles = new ArrayList<>();
        List<String> shows = new ArrayList<>();
        // Stays 0 when no round has is_current 1, so the first round is selected; if several
        // rounds are flagged, the last one wins.
        int current = 0;
        for (RushBuyRoundBean round : rounds) {
            if (round.getIs_current() == 1) {
                // Read before the add, so it equals the index this round is about to get; e.g. the
                // third round reads size 2.
                current = titles.size();
            }
            titles.add(round.getRound());
            shows.add(round.getRound_show());
        }
        view.getIndicatorView().setTabs(titles, shows);
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter keeps the rounds list this method was given; getItem and getCount
                // both read it, one list fragment per round.
                return IndexDdqNewListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Runs after setAdapter so the pager has pages to move to; with no rounds the pager has no
        // items to select.
        updatePosition(current);
    }
}
