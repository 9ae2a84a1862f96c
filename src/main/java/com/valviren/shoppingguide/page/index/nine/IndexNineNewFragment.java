/*
 * Hosts a tabbed page. initRootView inflates the root layout and keeps its swipe, coordinator and
 * app-bar views in static fields, onCreateView binds the annotated views, and initView adds the
 * tab indicator, ties pull-to-refresh to the app-bar offset and triggers loadData. loadData hands
 * the work to an IndexNinePresenter, which reaches the views through the IndexNineView getters
 * below, and push intents from onNewIntent go to the same presenter. onDestroyView unbinds the
 * annotated views and nulls the static ones, so most getters return null after it.
 */
package com.valviren.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.aapush.bean.IntentDataBean;
import com.valviren.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.valviren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valviren.shoppingguide.ui.widget.HackyViewPager;
import com.valviren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valviren.shoppingguide.util.PageTracker;
import com.valviren.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * Most view references are static. All instances therefore share one set, and the last instance
 * to initialise overwrites the references of any earlier one; onDestroyView clears them.
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {


    /**
     * Assigned in initRootView, which must run before initView, because initView calls
     * methods on it.
     */
    public static SwipeToLoadLayout swipeLayout;
    @Bind(R.id.st)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.vf)
    FrameLayout indicatorBase;
    /**
     * Not bound by id: initView looks it up inside the indicator layout that it inflates.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.a3u)
    HackyViewPager viewpager;
    @Bind(R.id.nt)
    LinearLayout linearLoading;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    private static LinearLayout numberLayout;
    private static LinearLayout toTopLayout;
    private static TextView leftTitle;
    private static TextView rightTitle;
    private IndexNinePresenter presenter;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last offset from the app-bar listener: 0 when the bar is fully expanded and
     * negative while it is scrolled up.
     */
    public static int verticalOffset = 0;
    private static RelativeLayout popupLayout;
    /**
     * Set from a push intent in onNewIntent; pendingJump is cleared in the same call once the
     * presenter has the page.
     */
    private String jumpPage = "";
    private boolean pendingJump = false;

    public static LinearLayout getNumberLayout() {
        return numberLayout;
    }

    public static RelativeLayout getPopupLayout() {
        return popupLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * The tag goes into the arguments Bundle under the key "tag", attached before the fragment is
     * returned.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }


    // Loads the tabs only once the views exist and the page is visible, and only if not loaded yet
    @Override
    protected void loadData() {
        // viewReady becomes true only at the end of initView, so any call made before that returns
        // here without loading.
        if (!userVisible || !viewReady)
            return;

        try {
            // Any exception thrown by the check or the presenter call is ignored, and the page
            // stays as it was.
            if (viewpager.getAdapter() == null)
                presenter.loadData(70002);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageTracker.trackPage(this.getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only when the base class's pageStarted flag is set.
        if (pageStarted) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * Returns true for every key except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by super.onCreateView, so the @Bind fields refer to
        // views under that root.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both extras must be present for a jump. The intent itself must not be null, because
        // getStringExtra is called on it.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        Logger.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (null != intent_from_type && bean != null) {
            jumpPage = bean.getUrl();
            pendingJump = true;
            Logger.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpPage);
            // pendingJump was set to true just above, so the presenter always gets the page here
            // and the flag ends false.
            if (pendingJump) {
                presenter.handlePushJump(jumpPage);
                pendingJump = false;
            }
        }
    }

    /**
     * These getters are how the presenter reaches the views; the bound ones return null after
     * onDestroyView.
     */
    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void initView() {
        // Inflated with attachToRoot false and then added, so the indicator is added once for each
        // initView run.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.gp, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.bt);
        // Both text sizes are 14, so a tab's text keeps the same size whether or not it is
        // selected.
        tabLayout.setTabTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled; only the offset listener below turns it on.
        swipeLayout.setRefreshEnabled(false);
        // These lookups use rootView, which initRootView set.
        popupLayout = (RelativeLayout) rootView.findViewById(R.id.sz);
        numberLayout = (LinearLayout) rootView.findViewById(R.id.m2);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.m3);
        leftTitle = (TextView) rootView.findViewById(R.id.xg);
        rightTitle = (TextView) rootView.findViewById(R.id.xh);
        // Pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                verticalOffset = offset;
                // Example: with the bar fully expanded the offset is 0 and refresh is enabled;
                // after scrolling 120 px up it is -120 and refresh is disabled.
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // The flag is set before loadData so that its guard can pass if the page is already
        // visible.
        viewReady = true;
        loadData();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets rootView and the static views that initView uses afterwards.
        rootView = inflater.inflate(R.layout.bk, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.vb);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.b7);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.y);

    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // The child manager ties the pager's fragments to this fragment's own lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the eight @Bind fields; tabLayout keeps its reference.
        ButterKnife.unbind(this);
        // The static views go too, so they no longer hold this view tree.
        swipeLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        popupLayout = null;
        numberLayout = null;
        toTopLayout = null;
        leftTitle = null;
        rightTitle = null;
    }

    @Override
    public void onRefresh() {
        // Runs on a pull, which the swipe layout allows only while the offset listener has refresh
        // enabled, that is, with the app bar fully expanded.
        presenter.refreshData();
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
