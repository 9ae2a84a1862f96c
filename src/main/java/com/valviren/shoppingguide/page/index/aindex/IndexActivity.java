/*
 * Hosts six tab fragments in one container and shows one at a time. Each tab is created on first
 * use and found again by the tag "tab"+index, so switching hides and shows fragments rather than
 * rebuilding them; currentTab tracks the shown one and starts at -1. A push in the launch intent
 * is held until onResume and then passed to the shown tab. StateStore can save and restore the tab
 * index, and the back key is routed by the current tab.
 */
package com.valviren.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.data.local.StateStore;
import com.valviren.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.valviren.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.valviren.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.valviren.shoppingguide.page.index.home.IndexHomeFragment;
import com.valviren.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.valviren.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.valviren.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页：底部六个 tab（首页、咚咚抢、9块9、小编说、收藏、我的），一次显示一个。
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int TAB_HOME = 0;
    public static final int TAB_DDQ = 1;
    public static final int TAB_NINE = 2;
    public static final int TAB_EDITOR = 3;
    public static final int TAB_COLLECT = 4;
    public static final int TAB_PERSONAL = 5;
    /**
     * Bottom-bar view ids in tab order; an id's position in this array is its tab index, so it
     * must follow the TAB_ constants.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_ddq, R.id.tab_nine, R.id.tab_editor,
            R.id.tab_collect, R.id.tab_personal};

    /**
     * -1 means nothing is shown yet; no fragment has the tag "tab-1", so the first showTab hides
     * nothing.
     */
    private int currentTab = -1;
    /**
     * A push the activity was started with, handed to the shown tab once its views are ready.
     */
    private Intent pushIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Shown before the push check so getShownTab has a fragment when onResume hands the push
        // over.
        showTab(TAB_HOME);
        // Only intents carrying an INTENT_FROM_TYPE extra are held as pushes for the tab.
        if (getIntent().getStringExtra("INTENT_FROM_TYPE") != null) {
            pushIntent = getIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pushIntent != null) {
            getShownTab().onNewIntent(pushIntent);
            // Cleared after delivery so a later resume does not repeat the push.
            pushIntent = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent goes to the shown tab at once, without the INTENT_FROM_TYPE check.
        getShownTab().onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Shows tab index (made by its newInstance on first use) and hides the one shown before.
     */
    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment shown = manager.findFragmentByTag(tabTag(currentTab));
        if (shown != null) {
            transaction.hide(shown);
        }
        Fragment target = manager.findFragmentByTag(tabTag(index));
        if (target == null) {
            // On the first visit the fragment is added under its tag; later visits find it and
            // only show it.
            transaction.add(R.id.index_container, createTab(index), tabTag(index));
        } else {
            transaction.show(target);
        }
        // Committed at once so the fragment exists before currentTab moves and getShownTab looks
        // it up; allowing state loss lets it also run after state is saved.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public BaseChildFragment getShownTab() {
        // Casts whatever tab is shown to BaseChildFragment; returns null while no tab has been
        // shown yet.
        return (BaseChildFragment) getSupportFragmentManager().findFragmentByTag(tabTag(currentTab));
    }

    private static String tabTag(int index) {
        return "tab" + index;
    }

    private static Fragment createTab(int index) {
        switch (index) {
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance("咚咚抢");
            case TAB_NINE:
                return IndexNineNewFragment.newInstance("9块9");
            case TAB_EDITOR:
                return IndexEditorSayFragment.newInstance("小编说");
            case TAB_COLLECT:
                return IndexCollectFragment.newInstance("收藏");
            case TAB_PERSONAL:
                return IndexPersonalFragment.newInstance("我的");
            default:
                // Any index other than 1 to 5, including 0, gives the home tab.
                return IndexHomeFragment.newInstance("首页");
        }
    }

    /**
     * 下拉刷新时记下当前显示的 tab。
     */
    public void onPullRefresh() {
        // Saved as text, e.g. tab 2 as "2".
        StateStore.save(String.valueOf(currentTab));
    }

    /**
     * 再显示 StateStore 记下的 tab（"-1" 表示没有）。
     */
    public void reloadState() {
        String state = StateStore.get();
        // A saved "3" shows tab 3; null or an index outside 0 to 5, such as "-1", leaves the tab
        // unchanged.
        int index = state == null ? -1 : Integer.parseInt(state);
        if (index >= 0 && index < TAB_IDS.length) {
            showTab(index);
        }
    }

    /**
     * Back on the home tab goes through IndexHomeFragment.onKeyDown (closes an open menu); on the
     * other tabs through their isNotBackKey. Back otherwise leaves the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean notBack;
        switch (currentTab) {
            case TAB_HOME:
                return IndexHomeFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
            case TAB_NINE:
                notBack = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                notBack = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                // The ddq, editor and collect tabs all use the ddq tab's check.
                notBack = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
        }
        // A false check finishes the activity and reports the key as handled; true passes it on to
        // default handling.
        if (!notBack) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
