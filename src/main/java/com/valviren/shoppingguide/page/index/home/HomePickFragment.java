/*
 * Shows the home page's pick tab as a two-column grid with pull-to-refresh and an error panel with
 * a reload button. newInstance stores the tab name, initRootView inflates the layout, and
 * onCreateView binds the fields. initView then reads the name, sets up the grid, marks the view
 * ready and calls loadData. A HomePickPresenter loads the content, and shared home views come from
 * static IndexHomeFragment getters. Push intents arrive through onNewIntent and go to the
 * presenter, while a pull refresh also resets the home presenter and asks the host IndexActivity
 * to refresh.
 */
package com.valviren.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.aapush.bean.IntentDataBean;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.valviren.shoppingguide.ui.fragment.base.BaseFragment;
import com.valviren.shoppingguide.util.PageTracker;
import com.valviren.shoppingguide.util.log.Logger;
import com.valviren.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * 综合fragment，精选
 */
public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, IndexRecyclerLayoutView {


    private HomePickPresenter presenter;
    private GridLayoutManager layoutManager;



    @Bind(R.id.ve)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.vb)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    /**
     * Flags changed by loadData, onVisible and onInvisible; isShowTop is true while the page is
     * shown and reset when it is hidden, and the flags appear in the lifecycle debug logs.
     */
    private boolean isOtherBuyTimerStarted = false;
    private boolean isShowTop = false;
    private String pageName;
    private boolean hasLoadedData = false;

    /**
     * The tab name is kept under page_name and read back in initView, where it becomes the page
     * name passed to the tracker.
     */
    public static HomePickFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        args.putString("page_name", tabName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("HomePickFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);

    }

    @Override
    protected void onInvisible() {
        Logger.debug("HomePickFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;

        // Statistics end only if the page was started and the fragment still has its activity,
        // since the context is taken from activity.
        if(pageStarted&&activity!=null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void loadData() {
        // Runs only once visible and after initView set viewReady; on the first pass there is no
        // adapter, so the presenter loads everything, while later passes only hand over the first
        // visible position in place of the 1 set above.
        if (userVisible && viewReady) {
            presenter.setVisiblePosition(1);
            isOtherBuyTimerStarted = true;
            hasLoadedData = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                presenter.setVisiblePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // getArguments() is used without a null check, so the fragment must come from newInstance.
        pageName = getArguments().getString("page_name");

        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getHostActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getHostActivity().getApplicationContext(), 5));
        // viewReady is set before loadData so its guard lets the first load through; the refresh
        // listener is attached only after that call.
        viewReady = true;
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);

    }


    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The shared popup, counter, side text, to-top and cut-line views are all taken from
     * IndexHomeFragment's static getters rather than from this fragment's layout.
     */
    @Override
    public RelativeLayout getPopupLayout() {
        return IndexHomeFragment.getPopupLayout();
    }

    @Override
    public LinearLayout getNumberLayout() {
        return IndexHomeFragment.getNumberLayout();
    }

    @Override
    public TextView getLeftTextView() {
        return IndexHomeFragment.getLeftTextView();
    }

    @Override
    public TextView getRightTextView() {
        return IndexHomeFragment.getRightTextView();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexHomeFragment.getToTopLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.debug("HomePickFragment----->"+intent);
        Logger.debug("HomePickFragment---onNewIntent--push--intent-->" + intent);
        // Acts only when both the origin-type extra and the serialized IntentDataBean are present;
        // the type is only logged, and the bean's URL is stored in the static
        // HomePickPresenter.pushJumpValue before handlePushJump is called with it.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        Logger.debug("HomePickFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentBean != null) {
            int jumpType = intentBean.getType();
            String jumpValue = intentBean.getUrl();
            Logger.debug("HomePickFragment--onNewIntent-push-jumpType-->" + jumpType);
            Logger.debug("HomePickFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            HomePickPresenter.pushJumpValue = jumpValue;
            presenter.handlePushJump(jumpValue);
        }
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.debug("HomePickFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Skipped when no activity is attached, since the statistics calls need a context;
        // isShowTop is set again here because onInvisible clears it.
        if(activity!=null) {
            isShowTop = true;
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(getPageContext(), "首页");
            PageTracker.trackPage(getPageContext(), pageName);
        }

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bw, container, false);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新方法
     */
    @Override
    public void onRefresh() {
        // Order: reset the home presenter, clear the jump value left by onNewIntent, reload this
        // list, then notify the host. The cast requires the host activity to be an IndexActivity,
        // otherwise it throws ClassCastException.
        IndexHomeFragment.refreshPresenter();
        HomePickPresenter.pushJumpValue = "";
        presenter.loadData();
        IndexActivity activity = (IndexActivity) getHostActivity();
        activity.onPullRefresh();
        activity.reloadState();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("HomePickFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);

    }


}
