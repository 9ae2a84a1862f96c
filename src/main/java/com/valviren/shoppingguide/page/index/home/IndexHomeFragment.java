/*
 * Drives the home screen: a tab strip over a pager, a search bar, a footprint entry, a drop-down
 * grid menu behind a dim layer, an error block and a draggable floating image. initRootView stores
 * its lookups in static fields so the static toggleMenu, onKeyDown and getters work without an
 * instance. The generated binder fills the Bind fields in onCreateView. initPresenter stores an
 * IndexHomePresenter statically, and initView asks it to build tabs and load data. Menu state
 * lives in deployState, and the dim layer's visibility decides whether a close request does
 * anything.
 */
package com.valviren.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.aapush.bean.IntentDataBean;
import com.valviren.shoppingguide.data.local.StateStore;
import com.valviren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.valviren.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.valviren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valviren.shoppingguide.ui.widget.DragFloatView;
import com.valviren.shoppingguide.ui.widget.HackyViewPager;
import com.valviren.shoppingguide.ui.widget.MyGridView;
import com.valviren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valviren.shoppingguide.util.PageTracker;
import com.valviren.shoppingguide.util.log.DisplayUtil;
import com.valviren.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * 主页标题
 */

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Public and static, so any class can switch pages; it holds the pager from the most recent
     * initRootView call and is null before the first.
     */
    public static HackyViewPager viewPager;

    private static LinearLayout linearToTop;
    private static RelativeLayout relativePopup;
    private static View viewCutLine;
    private static LinearLayout linearDimLayer;
    private static ImageView imageDeployArrow;
    private static MyGridView gridMenu;
    /**
     * Reset to false in onDestroyView.
     */
    public static boolean pageVisible = false;

    /**
     * These static getters return whatever the latest initRootView stored. They give null before
     * the first inflate and keep returning the last fragment's views afterwards, since nothing
     * clears them.
     */
    public static View getCutLineView() {
        return viewCutLine;
    }

    public static RelativeLayout getPopupLayout() {
        return relativePopup;
    }

    public static LinearLayout getNumberLayout() {
        return linearNumber;
    }

    public static TextView getLeftTextView() {
        return textNumberLeft;
    }

    public static TextView getRightTextView() {
        return textNumberRight;
    }

    public static LinearLayout getToTopLayout() {
        return linearToTop;
    }

    //    下拉状态
    private static int deployState;

    /**
     * Replaced with a freshly loaded animation on every deploy click and every toggleMenu call.
     * toggleMenu resets the previous one first, so it must already be non-null when the menu opens
     * or closes.
     */
    private static Animation animationDeploy;
    private static Animation animationGrid;
    private static Animation animationClose;
    private static TextView textHint;
    private static View viewCover;

    /**
     * Static, so refreshPresenter can reach it without an instance; it points at the presenter of
     * the fragment whose initPresenter ran last.
     */
    private static IndexHomePresenter presenter;

    private static TextView textNumberLeft;
    private static TextView textNumberRight;
    private CustomTabLayout tabLayout;

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView(). They are
     * package-private so the generated binder can assign them.
     */
    @Bind(R.id.qs)
    LinearLayout linearTodayDeploy;
    //  搜索栏
    @Bind(R.id.qj)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.a1j)
    TextView tvTitleSearchDesc;
    @Bind(R.id.qg)
    LinearLayout linearTitleFoot;
    @Bind(R.id.vf)
    FrameLayout tab;// 装载tab的容器
    @Bind(R.id.qb)
    LinearLayout linearTab;
    @Bind(R.id.qc)
    LinearLayout linear_tab_pick;

    @Bind(R.id.a24)
    TextView tv_tab_pick;

    // 错误提示
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    // 浮动窗口
    @Bind(R.id.c_)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.m4)
    LinearLayout linearFloatClose;
    @Bind(R.id.ei)
    ImageView imageFloatContent;
    @Bind(R.id.a3e)
    View viewCutLineIndicator;

    private static LinearLayout linearNumber;
    private static LinearLayout linearBottom;

    // 布局视图
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup below overwrites a static field, so with two instances alive the static
        // members act on whichever inflated last.
        rootView = inflater.inflate(R.layout.bj, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.a3u);
        linearDimLayer = (LinearLayout) rootView.findViewById(R.id.kx);
        imageDeployArrow = (ImageView) rootView.findViewById(R.id.ge);
//        菜单Grid
        gridMenu = (MyGridView) rootView.findViewById(R.id.dy);
        textHint = (TextView) rootView.findViewById(R.id.a2a);
        viewCover = rootView.findViewById(R.id.a3m);
        textNumberLeft = (TextView) rootView.findViewById(R.id.xg);
        textNumberRight = (TextView) rootView.findViewById(R.id.xh);
        linearNumber = (LinearLayout) rootView.findViewById(R.id.m2);
        linearToTop = (LinearLayout) rootView.findViewById(R.id.m3);
        relativePopup = (RelativeLayout) rootView.findViewById(R.id.sz);
        linearBottom = (LinearLayout) rootView.findViewById(R.id.qk);
        viewCutLine = rootView.findViewById(R.id.a3d);
    }

    /**
     * presenter is null until initPresenter has run, so calling this earlier throws
     * NullPointerException.
     */
    public static void refreshPresenter(){
        presenter.refreshData();
    }
    /**
     * Receives true from onVisible and false from onInvisible, through visibilityListener when it
     * is set.
     */
    public interface TabVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private TabVisibilityListener visibilityListener;

    // 初始化控件
    @Override
    protected void initView() {
        // The tab strip layout is inflated into the tab container and found there by id. tabLayout
        // is set before the presenter calls below, and getTabLayout returns null until then.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.gm, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.bt);
        tabLayout.setTabTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(-DisplayUtil.dpToPx(28.0));
        presenter.initTabs();
        presenter.refreshData();
        presenter.loadConfig();
        presenter.loadSearchHint();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // deployState 0 means the grid menu is closed and 1 that it is open; toggleMenu is the
        // only other place that changes it.
        deployState = 0;
//        隐藏菜单
        viewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu(false);
            }
        });
        linearDimLayer.setOnClickListener(new View.OnClickListener() {
            @Override
//            隐藏菜单
            public void onClick(View view) {
                toggleMenu(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow gets a fresh copy of animation a4 through setAnimation, which attaches
                // it without starting it. Assigning animationDeploy here also makes it non-null
                // before toggleMenu resets it.
                animationDeploy = AnimationUtils.loadAnimation(activity, R.anim.a4);
//                设置动画
                imageDeployArrow.setAnimation(animationDeploy);
                // Each open runs initGridListener again, so presenter.initGridMenu is called on
                // every open and the item listener is replaced. With deployState 1 the menu closes
                // and the pager is made non-focusable.
                if (deployState == 0) {
                    initGridListener();
//                    显示菜单
                    toggleMenu(true);
                } else if (deployState == 1) {
                    //                    隐藏菜单
                    toggleMenu(false);
                    viewPager.setFocusable(false);
                }
            }
        });
//        页面切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // An idle pager uses color bl; any other state uses aj.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.bl));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.aj));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, then switchToPage closes the menu and
                // animates the pager to page 0.
                tabLayout.scrollTo(0,0);
                switchToPage(0);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.debug("IndexHomeFragment---onNewIntent--push--intent-->" + intent);
        // Both extras must be present. An intent missing either is logged and otherwise ignored,
        // as are bean types other than 6 and 13.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        Logger.debug("IndexHomeFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            int type = intentBean.getType();
            // Type 6 closes the menu and hands the bean's URL to the presenter to open.
            if (type == 6) {
                //                网页
                String url = intentBean.getUrl();
                toggleMenu(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                // Type 13 jumps to page 0 without animation and forwards the whole intent to the
                // presenter's fragment at index 0.
                viewPager.setCurrentItem(0, false);
                presenter.getFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the footprint bar and the search bar register this fragment as their click listener
        // in initView; other ids fall through to default.
        switch (v.getId()) {
            case R.id.qg:
                //足迹
                onFootClick();
                break;
            case R.id.qj:
                //搜索
                onSearchClick();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the menu before paging, so picking a page from the grid or the pick button never
     * leaves the dim layer over it; true makes setCurrentItem animate the move.
     */
    private void switchToPage(int position) {
        toggleMenu(false);
        viewPager.setCurrentItem(position, true);
    }

    // 按返回键时若菜单已展开则收起；其它按键一律返回true
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, KEYCODE_VOLUME_UP returns true with no action taken, while KEYCODE_BACK
        // with the menu closed returns false.
        boolean handled = true;
        // Back is consumed only while the dim layer is shown; otherwise it returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearDimLayer.isShown()) {
                toggleMenu(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * The grid position is used directly as the pager page index, so menu item 2 selects page 2;
     * the popup is hidden after the switch.
     */
    private void initGridListener() {
        presenter.initGridMenu();
        gridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchToPage(position);
                relativePopup.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleMenu(false);
        presenter.openSearch();
    }

    private void onFootClick() {
//        点击足迹事件
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleMenu(false);
        activity.startActivity(new Intent(getContext(), BrowseGoodsActivity.class));
    }

    /**
     * The tag is stored under the argument key "tag"; a fragment built with new directly has no
     * arguments.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opening always runs: it resets the current arrow animation, plays a4 on the arrow and a1 on
     * the grid, shows the dim layer and hint, sets deployState to 1 and hides the popup. Closing
     * runs only while the dim layer is shown, so closing an already closed menu changes nothing,
     * not even deployState.
     */
    private static void toggleMenu(boolean deploy) {
//        deploy是指下拉/打开
        if (deploy) {
//            下拉
//            重置动画
            animationDeploy.reset();
            animationDeploy = AnimationUtils.loadAnimation(activity, R.anim.a4);
            imageDeployArrow.startAnimation(animationDeploy);
            linearDimLayer.setVisibility(View.VISIBLE);
            animationGrid = AnimationUtils.loadAnimation(activity, R.anim.a1);
            gridMenu.startAnimation(animationGrid);
            textHint.setVisibility(View.VISIBLE);
            deployState = 1;
//            隐藏弹窗
            relativePopup.setVisibility(View.GONE);
        } else if (linearDimLayer.isShown()) {
//            关闭
            animationDeploy.reset();
            // The arrow plays a6 and the grid a0. deployState drops to 0 at once, but the dim
            // layer stays visible until the grid animation ends.
            animationDeploy = AnimationUtils.loadAnimation(activity, R.anim.a6);
            imageDeployArrow.startAnimation(animationDeploy);
            animationGrid = AnimationUtils.loadAnimation(activity, R.anim.a0);
            gridMenu.startAnimation(animationGrid);
            animationClose = AnimationUtils.loadAnimation(activity, R.anim.y);
            // The listener is attached to the grid's exit animation. The hint vanishes as that
            // animation starts. The dim layer is hidden, and viewCover made clickable again, only
            // when it finishes.
            animationGrid.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    viewCover.setClickable(true);
                    linearDimLayer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    textHint.setVisibility(View.GONE);
                }
            });
            deployState = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("IndexHomeFragment_onResume---->");
    }

    //    视图初始化
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super.onCreateView is what the binder searches, so every Bind id
        // must be inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        Logger.debug("IndexHomeFragment_onCreateView---->");
        return view;
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexHomeView; the presenter is stored statically and
        // replaces any presenter from an earlier instance.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The statistics page name is the runtime class's simple name plus the suffix _首页, so
        // IndexHomeFragment_首页 for this class itself.
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        PageTracker.trackPage(getContext(), "首页");
        Logger.debug("IndexHomeFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The statistics call StatAgent.onPageEnd() runs only when pageStarted is set. The visibility listener
        // is notified either way.
        if (pageStarted) {
            StatAgent.onPageEnd();
            Logger.debug("IndexHomeFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void loadData(){
    }

    /**
     * These IndexHomeView getters hand bound views to whoever holds this fragment as an
     * IndexHomeView. They return null before onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public MyGridView getGridView() {
        return gridMenu;
    }

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }

    /**
     * Returns this fragment, so holders of the IndexHomeView can use it where a support Fragment
     * is needed.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every Bind field, while the static views from initRootView are left in
        // place. StateStore.save then records the fixed value "-1" and pageVisible is cleared.
        ButterKnife.unbind(this);
        StateStore.save("-1");
        pageVisible = false;
        Logger.debug("IndexHomeFragment_onDestroyView---->");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }
}
