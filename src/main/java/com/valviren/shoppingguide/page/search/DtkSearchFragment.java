/*
 * Fragment for the search page: it inflates the search layout, binds its views and passes them to
 * a SearchPresenter through the SearchView getters, while the presenter does the loading and
 * searching. initPresenter creates the presenter, which initView, onResume and searchKeyword all
 * dereference, so it must exist before those run. initView installs the back handler and marks the
 * view ready, then loadData runs the presenter's one-time init and load once the fragment is also
 * visible. Page statistics start in onStart and end in onVisible when the inherited pageStarted
 * flag is set. searchKeyword puts a keyword into both keyword views and hands it to the presenter
 * as a search item.
 */
package com.valviren.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valviren.shoppingguide.page.search.presenter.SearchPresenter;
import com.valviren.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.valviren.shoppingguide.ui.fragment.base.BaseFragment;
import com.valviren.shoppingguide.ui.widget.CleanableEditText;
import com.valviren.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.api.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchView {
    /**
     * Holds the simple class name, "DtkSearchFragment", which onStart passes to
     * StatAgent.onPageStart as the page name.
     */
    private static String logTag = DtkSearchFragment.class.getSimpleName();
    /**
     * The fields below have no access modifier so the binder in this package can assign them.
     * Every one of them is null again after onDestroyView.
     */
    @Bind(R.id.uh)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.lg)
    LinearLayout linearCategoryList;
    @Bind(R.id.mx)
    LinearLayout linearHistoryList;
    @Bind(R.id.n6)
    LinearLayout linearHotList;
    @Bind(R.id.a1i)
    TextView tvSearchHot;
    @Bind(R.id.di)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.lh)
    LinearLayout linearClearHistory;
    @Bind(R.id.dh)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.a1h)
    TextView tvSearchHistory;
    @Bind(R.id.a1g)
    TextView tvSearchCategory;
    @Bind(R.id.dg)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.nq)
    LinearLayout linear_left_back;
    @Bind(R.id.ps)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.cr)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.pt)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.a1j)
    TextView tvSearchKeyword;
    @Bind(R.id.pk)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.rh)
    ListView list_relative_search_word;
    @Bind(R.id.kt)
    RelativeLayout layout_search_word_relative;
    private SearchPresenter presenter;
    /**
     * Never reset in this class, so if this instance gets a new view, loadData does not run the
     * presenter's init and load a second time.
     */
    private boolean initialized = false;

    /**
     * Bundle.putString accepts a null tag. The tag is kept in the fragment arguments, which the
     * framework restores when it recreates the fragment.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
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
        // The presenter is refreshed on every onResume call, unlike loadData, which loads only once.
        presenter.update();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // pageStarted is inherited and is not set anywhere in this class. onPageEnd is called only
        // while that flag is true.
        if (pageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        // Loads the search data only once, after the view has been prepared
        if (userVisible && viewReady) {
            if (!initialized) {
                presenter.init();
                presenter.loadData();
                // The flag is set only after both calls return. If either throws, the next
                // loadData tries again.
                initialized = true;
            }
        }
    }

    @Override
    protected void initView() {
        //搜索页返回
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check matters because unbind clears this field. The keyboard is toggled
                // with flag 0 before activity.finish().
                if (edtSearchKeyword != null) {
                    KeyboardUtil.toggleSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // This must be set before the loadData call so that a fragment that is already visible
        // loads right away.
        viewReady = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new SearchPresenterImpl(this);
    }

    /**
     * Returns the trimmed text, so "  shoes " gives "shoes". It returns an empty string once the
     * views are unbound.
     */
    public String getKeyword() {
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Intent getLaunchIntent() {
        // Gives the presenter the Intent that started the host activity. It reads activity, so it
        // needs the fragment to be attached.
        return activity.getIntent();
    }

    /**
     * This getter and the view getters that follow return bound fields directly, so each of them
     * returns null after onDestroyView.
     */
    @Override
    public CleanableEditText getKeywordInput() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBacLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordLabel() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the superclass. Binding must follow it, because the binder
        // looks up every id inside this root and throws on any missing id.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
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
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getSearchWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeSearchListView() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with StatAgent.onPageEnd in onVisible, and it runs each time the fragment starts.
        StatAgent.onPageStart(logTag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container supplies only the layout parameters and the
        // fragment framework adds the view.
        rootView = inflater.inflate(R.layout.bs, container, false);
    }

    /**
     * A null or empty keyword does nothing. A blank one such as " " passes, because it is neither
     * null nor "" and has length 1.
     */
    public void searchKeyword(String keyword) {
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            // For "tv", the item gets act 1 and name and describe set to "tv". Both keyword views
            // then show "tv", and the cursor goes to position 2.
            Goods_Search_Hot_New search_hot_new = new Goods_Search_Hot_New();
            search_hot_new.setAct(1);
            search_hot_new.setName(keyword);
            search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // The selection must be set after setText: an index past the length of the old text
            // would make setSelection throw IndexOutOfBoundsException.
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(search_hot_new);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so later getter calls return null and
        // getKeyword returns an empty string.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
