/*
 * Shows the signed-in user's collected goods as a home-page tab, with manage, delete and error and
 * loading areas. initRootView inflates the layout and makes a new adapter, onCreateView binds the
 * widgets, and initView then wires listeners, sets the title, attaches the adapter and starts the
 * presenter. The presenter, built in initPresenter with this fragment as its CollectView, drives
 * the UI through the getters, which hand it the bound widgets. Loads are requested from initView,
 * from every visible switch once pageStarted is set, and from pull-to-refresh. So initPresenter
 * must run before any of these, and initRootView before initView.
 */
package com.valviren.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.page.favorite.CollectGoodsAdapter;
import com.valviren.shoppingguide.page.favorite.CollectView;
import com.valviren.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.valviren.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.valviren.shoppingguide.page.personal.login.UserLoginActivity;
import com.valviren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valviren.shoppingguide.util.PageTracker;
import com.valviren.shoppingguide.util.log.LoginChecker;
import com.valviren.shoppingguide.util.log.Logger;

/**
 * 描述：首页-「我的收藏」
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener ,
        OnRefreshListener,CollectView {
    /**
     * Recreated in initRootView each time the view is built, so one adapter never outlives
     * one view.
     */
    protected CollectGoodsAdapter contentAdapter;

    /**
     * This default holds only until initView replaces it before setting the header text.
     * PageTracker reports whatever value it has when onVisible runs.
     */
    private String title = "Title";
    /**
     * Null until initPresenter runs; initView, onVisible and onRefresh call it without a null
     * check.
     */
    private CollectPresenter presenter;

    @Bind(R.id.vb)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.xw)
    TextView tvGoodsListTitle;
    @Bind(R.id.nq)
    LinearLayout linearRightBack;

    @Bind(R.id.wp)
    TextView tv_collect_manage;//收藏管理
    @Bind(R.id.lj)
    LinearLayout linear_collect_manage;
    @Bind(R.id.li)
    LinearLayout linear_collect_delete;
    @Bind(R.id.ve)
    RecyclerView recyclerGoodsList;

    /**
     * Together with the all-goods group below, this forms the invalid-goods group: a row, its
     * checkbox area, the checkbox and the label, open bracket, count and close bracket texts, all
     * handed to the presenter by the getters.
     */
    @Bind(R.id.n_)
    LinearLayout linear_invalid_base;//失效商品
    @Bind(R.id.na)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.ax)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.wo)
    TextView tv_collect_invalid_remind;//失效商品
    @Bind(R.id.wl)
    TextView tv_collect_invalid_bracket1;//（
    @Bind(R.id.wn)
    TextView tv_collect_invalid_num;//商品计数
    @Bind(R.id.wm)
    TextView tv_collect_invalid_bracket2;//）


    @Bind(R.id.l9)
    LinearLayout linear_all_base;//全部商品
    @Bind(R.id.l_)
    LinearLayout linear_all_cbx;
    @Bind(R.id.aw)
    CheckBox checkbox_collect_all;
    @Bind(R.id.wk)
    TextView tv_collect_all_remind;//全部商品
    @Bind(R.id.wh)
    TextView tv_collect_all_bracket1;//（
    @Bind(R.id.wj)
    TextView tv_collect_all_num;//商品计数
    @Bind(R.id.wi)
    TextView tv_collect_all_bracket2;//）
    /**
     * The floating button widgets are bound but have no getter, so the presenter cannot reach them
     * through CollectView.
     */
    @Bind(R.id.sz)
    RelativeLayout relativeFloatBtn;//浮窗
    //浮窗控件
    @Bind(R.id.m2)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.xg)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.xh)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.m3)
    LinearLayout linearFloatBtnToTop;
    //加载错误重新加载控件
    // Logo 和 Reminder 和 Reload Button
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
    @Bind(R.id.br)
    TextView tvLoadingMessage;
    /**
     * Set to true after the first check whatever its result, so the login redirect happens at most
     * once per fragment instance, not once per visible switch.
     */
    private boolean loginChecked=false;
    //未登录组件
    @Bind(R.id.o1)
    LinearLayout linear_not_login;
    @Bind(R.id.am)
    TextView btn_to_login;

    /**
     * Each CollectView getter returns the bound field as is: null before onCreateView binds and
     * again after onDestroyView unbinds.
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    /**
     * The tag goes into the fragment arguments under the key "tag", which the framework keeps when
     * it recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    public Activity getHostActivity() {
        // getActivity returns null while the fragment is detached, so callers through CollectView
        // get null then.
        return getActivity();
    }

    @Override
    public void initPresenter() {
        // initView, onVisible and onRefresh all call the presenter, so this must run before any of
        // them.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void loadData()
    {
        // userVisible and viewReady are flags from the base class; viewReady only becomes true in
        // initView, which calls this method last.
        if (userVisible && viewReady) {
            try {
                userVisible = true;

            } catch (Exception e) {
                // Only the exception text is logged; the error is not passed on.
                Logger.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Apart from the base-class call, onResume only writes a debug log.
        if (pageStarted) {
        }
        Logger.debug("IndexCollectFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("IndexCollectFragment-onPause->");
    }

    /**
     * 选中
     */
    @Override
    protected void onVisible()
    {
        super.onVisible();
        // Nothing happens until the base class sets pageStarted. After that, each switch to
        // visible reloads with the same code that onRefresh uses, checks login, and reports the
        // page under title: "我的收藏" once initView has run, the "Title" default before that.
        if (pageStarted) {
            presenter.loadData(70001);
            Logger.debug("IndexCollectFragment-onVisible->");
            redirectIfNotLoggedIn();
            PageTracker.trackPage(getContext(),title);
        }
    }

    /**
     * 不选中
     */
    @Override
    protected void onInvisible() {
        // Only logs; no load or request is cancelled when the page is hidden.
        super.onInvisible();
        if (pageStarted) {
            Logger.debug("IndexCollectFragment-onInvisible->");
        }

    }

    /**
     * 绑定视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root, and it must contain every id listed in the view
        // binder, or bind fails. Binding must come before initView, which reads the bound fields.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }


    /**
     * New intents are ignored by this fragment.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Example: first visible while logged out starts the login activity and sets loginChecked;
     * when the tab is shown again while still logged out, no second redirect happens. It needs
     * getActivity to be non-null.
     */
    private void redirectIfNotLoggedIn(){
        if(!loginChecked) {
            if(!LoginChecker.isLoggedIn(getContext())) {// 没有登录，那么就跳转到登录
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }

    }

    @Override
    protected void initView() {
        // Set first, so the loadData call at the end finds viewReady true.
        viewReady=true;
        // Pull-to-refresh now ends in onRefresh, and taps on the login text end in onClick.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        // Replaced before setText and before any later onVisible, so the header text and the
        // tracked page name agree.
        title="我的收藏";
        tvGoodsListTitle.setText(title);
        // The adapter comes from initRootView, so that method must have run first or a null
        // adapter is attached.
        recyclerGoodsList.setAdapter(contentAdapter);
        presenter.init();
        // The first load uses 70002, unlike the 70001 code of later reloads from onVisible and
        // onRefresh.
        presenter.loadData(70002);
        loadData();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; this
        // root is what the super call in onCreateView returns and what the binder searches.
        rootView = inflater.inflate(R.layout.bf, container, false);
        // A new adapter for every new view, matching the rule on the contentAdapter field.
        contentAdapter = new CollectGoodsAdapter();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and clears every bound field, so no view from the old
        // layout is kept.
        ButterKnife.unbind(this);
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Invoked by the swipe layout once initView has registered this fragment as its listener.
        presenter.loadData(70001);
    }


    /**
     * View.OnClickListener 监听
     */
    @Override
    public void onClick(View view) {
        // Only the login text's id is handled, and other clicks are ignored. Unlike
        // redirectIfNotLoggedIn, a click opens the login activity every time, whatever
        // loginChecked says.
        switch (view.getId()) {
            case R.id.am:
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
        }
    }

}
