/*
 * A category goods page for the 9块9 tab that reuses the home category page and points its float
 * button at the views held by IndexNineNewFragment.
 */
package com.valviren.shoppingguide.page.index.nine;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.page.index.home.HomeCategoryFragment;

/**
 * 9块9 的分类页：与首页分类页相同，浮窗用 9块9 tab 自己的（IndexNineNewFragment 的 sz、m2、m3）。
 */
public class NineCategoryFragment extends HomeCategoryFragment {

    public static NineCategoryFragment newInstance(String category, int categoryId) {
        NineCategoryFragment fragment = new NineCategoryFragment();
        // Builds a home category fragment only to copy its arguments, so both page kinds share one
        // argument format.
        fragment.setArguments(HomeCategoryFragment.newInstance(category, categoryId).getArguments());
        return fragment;
    }

    @Override
    public RelativeLayout getPopupLayout() {
        return IndexNineNewFragment.getPopupLayout();
    }

    @Override
    public LinearLayout getNumberLayout() {
        return IndexNineNewFragment.getNumberLayout();
    }

    @Override
    public TextView getLeftTextView() {
        // Both number texts are looked up in the shared number panel on each call, so they follow
        // whichever panel IndexNineNewFragment holds at the time.
        return (TextView) IndexNineNewFragment.getNumberLayout().findViewById(R.id.xg);
    }

    @Override
    public TextView getRightTextView() {
        return (TextView) IndexNineNewFragment.getNumberLayout().findViewById(R.id.xh);
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNewFragment.getToTopLayout();
    }
}
