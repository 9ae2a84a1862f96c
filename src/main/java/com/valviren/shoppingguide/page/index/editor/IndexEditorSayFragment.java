/*
 * Hosts the page titled 小编说 in a child fragment. It inflates a layout that holds a web view, binds
 * its other widgets through ButterKnife, and passes itself as the IndexEditorView to a presenter,
 * which it then calls for init, loading and refresh. When the page becomes visible or hidden, it
 * reports page start or end to two statistics services and resumes or pauses the web view.
 * onDestroyView unbinds the widgets and destroys the web view.
 */
package com.valviren.shoppingguide.page.index.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.page.index.editor.presenter.IndexEditorPresenter;
import com.valviren.shoppingguide.page.index.editor.presenter.IndexEditorPresenterImpl;
import com.valviren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valviren.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.api.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 *
 * 小编说
 *
 */
public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexEditorView {

    /**
     * These fields are filled by IndexEditorSayFragment$$ViewBinder when onCreateView calls
     * ButterKnife.bind, and set back to null by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.gi)
    TextView tvWebTitle;
    @Bind(R.id.sc)
    ProgressBar progressBarWeb;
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

    private IndexEditorPresenter presenter;
    AdvancedWebView webView;

    /**
     * Puts tag into the argument bundle under the key "tag"; arguments set this way are kept when
     * the system recreates the fragment.
     */
    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * These getters hand the bound widgets to the presenter through IndexEditorView, so each can
     * return null before binding or after unbinding.
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void initPresenter() {
        // initView dereferences presenter, so it relies on this having run first.
        presenter = new IndexEditorPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        if (userVisible && !viewReady) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getHostActivity().getApplicationContext(), "小编说");
        // The page name here is built from the class name, for example
        // "IndexEditorSayFragment_小编说", while StatService gets only "小编说".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "小编说");
        // webView is assigned only in initRootView, so it can still be null here.
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception from the statistics calls or from pausing the web view is logged with a
        // class-name prefix instead of leaving onInvisible.
        try {
            StatService.onPageEnd(getHostActivity(), "小编说");
            StatAgent.onPageEnd();
            if (null != webView) {
                webView.onPause();
            }
        } catch (Exception e) {
            Logger.error("IndexEditorSayFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super returns the view, so the annotated fields point into that
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init is called before loadData, and both come after the refresh listener is registered.
        presenter.init();
        presenter.loadData();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout parameters, and the fragment's
        // view is attached later.
        this.rootView = inflater.inflate(R.layout.bi, container, false);
        // webView is found by hand rather than bound; onDestroyView destroys and clears it.
        webView = (AdvancedWebView) rootView.findViewById(R.id.ve);
        // viewReady is set before loadData so that its check sees the root view as ready.
        this.viewReady = true;
        loadData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * SwipeToLoadLayout calls this after initView registers this fragment as its refresh listener.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The web view is destroyed and then set to null, so the null checks in onVisible and
        // onInvisible skip it after this point.
        webView.destroy();
        webView = null;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field declared outside this class.
        return activity;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
