/*
 * A horizontal RecyclerView shows one tab per title, and the inner adapter draws it from the
 * shared titles, subtitles and selectedPosition. Every change of selection goes through
 * setSelectedPosition, which rebinds only the old and the new tab and scrolls the new one into
 * view. With a ViewPager attached, both the page listener and a tab click feed that method. Its
 * early return on an unchanged position stops the pager and the tabs from calling each other
 * again.
 */
package com.valviren.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向的场次指示器：每个 tab 上面是标题、下面是副标题，选中的 tab 红底白字，其余白底深色字。
 * Can follow a ViewPager: a tap on a tab turns the pager to that page, and a page change of the
 * pager selects that tab and scrolls it into view.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private static final int COLOR_SELECTED_BG = Color.parseColor("#E53935");
    private static final int COLOR_NORMAL_TEXT = Color.parseColor("#333333");

    private final List<String> titles = new ArrayList<>();
    private final List<String> subtitles = new ArrayList<>();
    private final TabAdapter tabAdapter = new TabAdapter();
    /**
     * Starts at 0 and may point past the tab count; such a position is kept, and its tab is
     * highlighted once setTabs brings enough titles.
     */
    private int selectedPosition = 0;
    private ViewPager viewPager;

    /**
     * Registered only on the pager held in viewPager; setViewPager moves it from one pager to the
     * next.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelectedPosition(position);
        }
    };

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(tabAdapter);
    }

    /**
     * Replaces the tabs. A missing subtitle shows as "".
     */
    public void setTabs(List<String> newTitles, List<String> newSubtitles) {
        titles.clear();
        subtitles.clear();
        if (newTitles != null) {
            titles.addAll(newTitles);
        }
        if (newSubtitles != null) {
            subtitles.addAll(newSubtitles);
        }
        tabAdapter.notifyDataSetChanged();
        scrollToSelected();
    }

    /**
     * Links the tabs with the pager (replacing an earlier pager) and selects the pager's current page.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Removing the listener from the old pager keeps that pager's page changes from moving
            // these tabs.
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
            setSelectedPosition(pager.getCurrentItem());
        }
    }

    /**
     * Highlights the tab at position and scrolls it into view.
     */
    public void setSelectedPosition(int position) {
        // Negative positions are ignored, and an unchanged one returns early, which ends the round
        // trip: a tap selects 3 and turns the pager, and the pager's onPageSelected(3) comes back
        // here and stops.
        if (position < 0 || position == selectedPosition) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // A position past the current tab count has no item to rebind, so notifyItemChanged is
        // skipped for it.
        if (old < titles.size()) {
            tabAdapter.notifyItemChanged(old);
        }
        if (position < titles.size()) {
            tabAdapter.notifyItemChanged(position);
        }
        scrollToSelected();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void scrollToSelected() {
        // With no tabs, or a position beyond them, there is no item to scroll to, so nothing
        // scrolls.
        if (selectedPosition < titles.size()) {
            smoothScrollToPosition(selectedPosition);
        }
    }

    private int dp(float dp) {
        // Rounds to whole pixels: 14dp at density 1.5 gives 21px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private class TabAdapter extends RecyclerView.Adapter<TabHolder> {

        @Override
        public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(14), dp(4), dp(14), dp(4));
            tab.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            TextView subtitle = new TextView(context);
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            subtitle.setGravity(Gravity.CENTER);
            tab.addView(title);
            tab.addView(subtitle);
            return new TabHolder(tab, title, subtitle);
        }

        @Override
        public void onBindViewHolder(TabHolder holder, int position) {
            holder.title.setText(titles.get(position));
            // If there are fewer subtitles than titles, the later tabs get a blank subtitle. Extra
            // subtitles never show, because the item count follows titles only.
            holder.subtitle.setText(position < subtitles.size() ? subtitles.get(position) : "");
            boolean selected = position == selectedPosition;
            int textColor = selected ? Color.WHITE : COLOR_NORMAL_TEXT;
            // Both colours are set in either case because holders are recycled; a view that last
            // showed the selected tab would otherwise keep its red background.
            holder.itemView.setBackgroundColor(selected ? COLOR_SELECTED_BG : Color.WHITE);
            holder.title.setTextColor(textColor);
            holder.subtitle.setTextColor(textColor);
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    private class TabHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final TextView subtitle;

        TabHolder(View itemView, TextView title, TextView subtitle) {
            super(itemView);
            this.title = title;
            this.subtitle = subtitle;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes back while the item's adapter position is unknown, such as after
            // its removal before the next layout; such a tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The tab is selected first, so the pager's onPageSelected finds it already selected
            // and returns early.
            setSelectedPosition(position);
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }
    }
}
