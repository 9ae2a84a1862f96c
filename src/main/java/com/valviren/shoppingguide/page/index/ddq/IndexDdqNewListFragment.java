/*
 * Shows one rush-buy round's goods as a pull-to-refresh vertical list and hands loading,
 * refreshing and display work to an IndexDdqListPresenter through the IndexDdqListView getters.
 * The round arrives through newInstance's arguments and is read back in initRootView, while
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView. initView
 * configures the list, marks the views ready and calls loadData, which either starts the first
 * request or only reports a scroll position. Several getters return host-page views from static
 * members of IndexDdqNewFragment, and a touch listener reads that class's static app bar offset to
 * decide whether refresh is allowed.
 */
package com.valviren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.model.RushBuyRoundBean;
import com.valviren.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.valviren.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.valviren.shoppingguide.ui.fragment.base.BaseFragment;
import com.valviren.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valviren.shoppingguide.util.PageTracker;
import com.valviren.shoppingguide.util.log.Logger;
import com.valviren.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

    private LinearLayoutManager layoutManager;
    /**
     * Declared as the interface type and filled with an IndexDdqListPresenter in initPresenter;
     * loadData and onRefresh call through it.
     */
    private IndexDdqPresenter presenter;
    /**
     * Non-null default so the field has a value before initRootView swaps in the bean passed through
     * newInstance.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int roundIndex = 0;
    /**
     * Bound fields are package-private because the generated ViewBinder in this package assigns
     * them directly.
     */
    @Bind(R.id.ve)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.nt)
    LinearLayout linearLoading;

    @Bind(R.id.sy)
    RelativeLayout relativeEmptyBase;

    /**
     * The round travels in the arguments under "rushBuyRound". initRootView reads that same key back,
     * so both strings must match.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        sResumed = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (pageStarted && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    protected void loadData() {
        // Loads only once the page is visible and initView has marked the views ready, so an
        // early visibility callback does nothing.
        if (userVisible && viewReady) {
            // Reports position 1 first; when the adapter already exists the call below replaces it
            // with the first visible item, so a list scrolled to item 12 sends 1 and then 12.
            presenter.updatePosition(1);
            // A null adapter marks a list that was never built, so this branch builds it and
            // requests code 70004, while onRefresh sends 70001. With a null activity nothing is
            // requested, and a later loadData with the adapter still null tries again.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    presenter.requestData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_VERTICAL_LIST, 15));
        // Set before calling loadData so its guard passes here; without it the first load would
        // wait for a later visibility callback.
        viewReady = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Only allow pull-to-refresh once the app bar is fully expanded
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();
                switch (event.getAction()) {
                    // A new gesture starts from its own point, not where the last one ended.
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = eventX;
                        lastTouchY = eventY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Measured from the previous event rather than from the down point: moves
                        // at y 400, 410 and 430 give offsets 10 and then 20.
                        int offsetY = eventY - lastTouchY;
                        lastTouchX = eventX;
                        lastTouchY = eventY;
                        // offsetY > 0 means the finger moved down since its previous point. If
                        // the host app bar is partly collapsed, the bar is expanded first and
                        // refresh stays off until it is fully out.
                        if (offsetY > 0) {
                            // Moves with an offset of 0 or less leave the refresh setting
                            // unchanged, so a disable from an earlier move holds until a downward
                            // move finds the offset back at 0.
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        Logger.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the gesture itself and this listener only observes it.
                return false;
            }
        });
    }

    /**
     * Raw screen coordinates of the previous touch event, reset on down and updated on each move.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    /**
     * Static, so a single value for every instance: 1 after any instance's onResume and 0 after
     * any instance's onPause.
     */
    public static int sResumed = 0;

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenter(this);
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
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseView() {
        return relativeEmptyBase;
    }

    /**
     * These delegate to static getters of IndexDdqNewFragment and return whatever that class holds
     * at call time, not views from this fragment's own layout.
     */
    @Override
    public RelativeLayout getPopupLayout() {
        return IndexDdqNewFragment.getPopupLayout();
    }

    @Override
    public LinearLayout getNumberLayout() {
        return IndexDdqNewFragment.getNumberLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the root view the base class returns; onDestroyView
        // undoes this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexDdqNewFragment.getToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (pageStarted && rushBuyRound.getRound_show() != null) {
            // Tracking happens only once the page has started and the round carries a show value,
            // with a fixed page name.
            PageTracker.trackPage(getContext(), "咚咚抢");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bh, container, false);
        // Replaces the default bean with the one stored by newInstance; a fragment created any
        // other way has no such arguments, so newInstance is the required way to create it.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls every bound view field, so no view getter of this
        // fragment should be used after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
        sResumed = 1;
    }
}
