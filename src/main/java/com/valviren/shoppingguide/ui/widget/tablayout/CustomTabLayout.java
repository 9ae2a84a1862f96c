package com.valviren.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的文字 tab 条，tab 来自 ViewPager 的 adapter 页标题。
 * A tap on a tab turns the pager to that page; a page change of the pager colours that tab red
 * (#E53935, the others #333333) and scrolls it into view. The scroll puts the tab's left edge at
 * tab.getLeft() + scrollOffset, so a negative offset leaves that much room before the tab.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#E53935");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int currentTab = 0;
    private float textSizeNormal = 14f;
    private float textSizeSelected = 14f;
    private int scrollOffset = 0;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabStyles();
            scrollToCurrentTab();
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter and follows the pager (replacing an earlier pager).
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter's page titles (a null title shows as "").
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        updateTabStyles();
        // 等布局完成后 tab 的位置才有效
        post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrentTab();
            }
        });
    }

    public void setTabTextSizes(float normalSp, float selectedSp) {
        textSizeNormal = normalSp;
        textSizeSelected = selectedSp;
        updateTabStyles();
    }

    public void setScrollOffset(int px) {
        scrollOffset = px;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /**
     * The tab at position, or null when there is none.
     */
    public TextView getTabView(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        return (TextView) tabsContainer.getChildAt(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSizeNormal);
        }
    }

    private void scrollToCurrentTab() {
        TextView tab = getTabView(currentTab);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() + scrollOffset), 0);
        }
    }
}
