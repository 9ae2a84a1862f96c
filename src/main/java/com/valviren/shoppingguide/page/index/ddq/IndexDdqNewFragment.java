/*
 * Fragment for one index page: it inflates its layout, binds its views and hands data loading to
 * an IndexDdqPresenterImpl. The presenter reaches the views through the IndexDdqHostView getters.
 * loadData calls the presenter only when userVisible and viewReady are both true and the pager has
 * no adapter yet. initView sets viewReady and keeps the app bar offset in a static field.
 * onVisible and onInvisible report page start and end to the stat services, and the end is
 * reported only when pageStarted is set.
 */
package com.valviren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.valviren.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.valviren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valviren.shoppingguide.ui.widget.HackyViewPager;
import com.valviren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.valviren.shoppingguide.util.PageTracker;
import com.valviren.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * Views found in initRootView go into static fields so other classes can reach them through static
 * getters; each new instance overwrites them, and onDestroyView clears them.
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHostView {
    @Bind(R.id.tl)
    RelativeLayout relativeTabBac;


    @Bind(R.id.sq)
    RecyclerIndicatorView recIndicator;
    /**
     * 主页的viewpage
     */
    @Bind(R.id.a3u)
    HackyViewPager viewpager;
    /**
     * Null until initPresenter runs; if loadData passes its checks before then, the resulting
     * exception is caught and logged there.
     */
    private IndexDdqPresenter presenter;

    @Bind(R.id.nt)
    LinearLayout linearLoading;

    /**
     * 错误图片提示
     */
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    /**
     * 错误提示文字
     */
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    /**
     * 重试按钮
     */
    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    private static RelativeLayout popupLayout;


    private static TextView tvLeftTitle, tvRightTitle;

    private static LinearLayout linearNumber;
    private static LinearLayout linearToTop;

    /**
     * CoordinatorLayout
     */
    public static CoordinatorLayout coordinatorLayout;

    /**
     * AppBarLayout
     */
    public static AppBarLayout appBarLayout;

    /**
     * Starts at 0 and is replaced by the listener set in initView on every AppBarLayout
     * offset change.
     */
    public static int verticalOffset = 0;


    public static RelativeLayout getPopupLayout() {
        return popupLayout;
    }

    public static LinearLayout getToTopLayout() {
        return linearToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getNumberLayout() {
        return linearNumber;
    }

    /**
     * Returns false only for KEYCODE_BACK (keyCode 4 gives false, 24 gives true), and the decision
     * depends on keyCode alone.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }




    /**
     * 返回一个对象
     *
     * @param tag 存入参数的标签
     * @return 该对象
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        // The tag is stored in the arguments bundle under the key "tag", so it survives when the
        // framework re-creates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }



    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void loadData() {

        // 可见且视图已准备好时才加载数据
        if (userVisible && viewReady) {
            try {
                // If the pager already has an adapter, presenter.loadData is not called again, so
                // repeated visible and ready passes do not reload. A null pager, as after unbind,
                // also skips the load.
                if (viewpager != null &&
                        viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any failure in the presenter's load is logged at debug level and swallowed, so
                // it does not propagate out of the lifecycle callback.
                Logger.debug("IndexFragments-error-->" + e.toString());
            }

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The same page name goes to StatService and PageTracker, while StatAgent receives it
        // prefixed with the class's simple name.
        StatService.onPageStart(getActivity(), "\u549a\u549a\u62a2");
        StatAgent.onPageStart(getClass().getSimpleName() + "_\u549a\u549a\u62a2");
        PageTracker.trackPage(getContext(), "\u549a\u549a\u62a2");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // pageStarted is a base-class flag; when it is false, no end events are sent.
        if (pageStarted) {
            StatService.onPageEnd(getActivity(), "\u549a\u549a\u62a2");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by super.onCreateView, through the
        // generated ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initView() {


        // Needs appBarLayout from initRootView, so initRootView must run before this.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                           @Override
                           public void onOffsetChanged(AppBarLayout layout, int offset) {
                               // The offset is 0 when the bar is fully expanded and negative as it
                               // collapses, for example -120 after the bar has scrolled 120 px up.
                               verticalOffset = offset;
                           }

                       }
        );
        // viewReady is set before loadData, so the gate can pass once the page is also
        // user-visible.
        viewReady = true;
        loadData();
    }



    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; rootView is attached by its parent later. The static
        // views are then read from this tree and overwrite those left by any earlier instance.
        rootView = inflater.inflate(R.layout.bg,
                container, false);
        popupLayout = (RelativeLayout) rootView.findViewById(R.id.sz);

        linearNumber = (LinearLayout) rootView.findViewById(R.id.m2);

        linearToTop = (LinearLayout) rootView.findViewById(R.id.m3);

        tvLeftTitle = (TextView) rootView.findViewById(R.id.xg);

        tvRightTitle = (TextView) rootView.findViewById(R.id.xh);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.b7);

        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.y);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated binder's unbind nulls the bound fields.
        ButterKnife.unbind(this);
        // The static views go too, so they no longer hold this view tree.
        popupLayout = null;
        linearNumber = null;
        linearToTop = null;
        tvLeftTitle = null;
        tvRightTitle = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Uses the child manager, so fragments added through it live inside this fragment's
        // lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
