/*
 * The contract through which the presenter reaches this page's widgets and host activity.
 * IndexEditorSayFragment implements it by returning its fields, so a getter can return null before
 * binding or after unbinding.
 */
package com.valviren.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 *
 * 小编说 模块-视图
 *
 */
public interface IndexEditorView {
    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    Button getReloadButton();

}
