/*
 * Shows the server's editor page in a WebView. init wires three things: an error layout shown on
 * load errors, a progress bar that follows loading, and a reload button. loadData loads the
 * /editor address built by GuideApi. refresh and the button both go through reload, which hides
 * the error layout and reloads the current page.
 */
package com.valviren.shoppingguide.page.index.editor.presenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.page.index.editor.IndexEditorView;

/**
 * 小编说：网页显示服务端的小编推荐页（/editor）。
 */
public class IndexEditorPresenterImpl implements IndexEditorPresenter {
    private final IndexEditorView view;

    public IndexEditorPresenterImpl(IndexEditorView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebViewClient(new WebViewClient() {
            // The old callback is for the page itself (the newer one calls it for the main frame).
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Shows the error layout over the page; only reload hides it again.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            // 进度条跟随加载进度，加载完隐藏
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                ProgressBar bar = view.getProgressBar();
                bar.setProgress(newProgress);
                // The bar hides at 100; e.g. 60 keeps it shown at sixty percent.
                bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    @Override
    public void loadData() {
        view.getWebView().loadUrl(GuideApi.url(view.getHostActivity(), "/editor"));
    }

    @Override
    public void refresh() {
        reload();
        // The refresh circle stops at once, not when the page finishes; the progress bar shows the
        // load instead.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /**
     * Loads the shown page again (after a failure too: the WebView keeps the failed address).
     */
    private void reload() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getWebView().reload();
    }
}
