/*
 * Shows one category's goods in a two-column grid with pull-to-refresh, a sort bar, a loading
 * panel and an error panel with a reload button. newInstance packs the category id and name into
 * arguments, and initRootView inflates the layout and reads them back. onCreateView binds the view
 * fields, and initView sets up the grid and refresh listener, marks the view ready and calls
 * loadData, which acts only when the page is both visible and ready. A HomeCategoryPresenter does
 * the loading and reaches the views through the getters here, while the popup, counter, side
 * texts, to-top and cut-line views come from the held IndexHomeFragment.
 */
package com.valviren.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.valviren.shoppingguide.page.index.home.presenter.IHomeCategoryPresenter;
import com.valviren.shoppingguide.ui.fragment.base.BaseFragment;
import com.valviren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.valviren.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valviren.shoppingguide.util.PageTracker;
import com.valviren.shoppingguide.util.log.Logger;
import com.valviren.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * 分类fragment
 */
public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexGoodsListView {

    /**
     * Separate IndexHomeFragment instance created along with this fragment; the popup, number,
     * left and right text, to-top and cut-line getters all return what it gives back.
     */
    IndexHomeFragment homeFragment = new IndexHomeFragment();

    private IHomeCategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Both keep "" unless the arguments carry a non-empty value; categoryId doubles as the page
     * tag and categoryName labels the statistics calls.
     */
    private String categoryId = "";
    private String categoryName = "";
    @Bind(R.id.ve)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.vb)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.rx)
    GoodsListOrderByView orderView;
    //出现错误的时候需要
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    @Bind(R.id.nt)
    LinearLayout linearLoading;

    /**
     * The numeric id is stored as text, so newInstance("Shoes", 12) puts "12" under category_id
     * and "Shoes" under category_name; a null name becomes the text "null", which later counts as
     * non-empty.
     */
    public static HomeCategoryFragment newInstance(String category, int categoryId) {
        Bundle args = new Bundle();
        args.putString("category_id", "" + categoryId);
        args.putString("category_name", "" + category);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends statistics only when the page was marked started, so each end call is paired with
        // the start calls in onVisible.
        if(pageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void loadData() {
        // Both flags must hold: viewReady is set by initView, so a call made before initView or
        // while the page is hidden does nothing.
        if (userVisible && viewReady) {
            presenter.setVisiblePosition(1);

            // No adapter yet means nothing has loaded, so the presenter builds the list, fetches
            // extra data and loads goods with code 70002; on later visits only the first visible
            // item position is passed on, replacing the 1 set above.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initList();
                presenter.loadExtraData();
                presenter.loadGoods(70002);
            } else {
                presenter.setVisiblePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {

        // Two-column grid; the decoration uses its two-column grid type with a spacing value of 5.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getHostActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getHostActivity().getApplicationContext(), SpaceItemDecoration.TYPE_GRID_TWO, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // viewReady must be true before loadData, otherwise its guard would skip the first load.
        viewReady = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageTag() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getPopupLayout() {
        return homeFragment.getPopupLayout();
    }

    @Override
    public LinearLayout getNumberLayout() {
        return homeFragment.getNumberLayout();

    }

    @Override
    public TextView getLeftTextView() {
        return homeFragment.getLeftTextView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public TextView getRightTextView() {
        return homeFragment.getRightTextView();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return homeFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return homeFragment.getCutLineView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The statistics start name is the category name behind a fixed prefix, while the other
        // two calls use the bare category name.
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(getPageContext(), categoryName);
        PageTracker.trackPage(getPageContext(), categoryName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is read without a null check, so this fragment must be created through
        // newInstance; empty values leave the "" defaults in place.
        rootView = inflater.inflate(R.layout.bv, container, false);
        String id = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        String name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }

        Logger.debug("HomeCategoryFragment_initRootView--categoryID-->" + categoryId);
        Logger.debug("HomeCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads goods with code 70001, unlike the 70002 passed on the first
        // load.
        presenter.loadGoods(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
