package com.valviren.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表的浮动按钮（sz）：列表离开顶部（首个可见行 > 1）时显示；滑动中显示位置 m2（xg 当前 / xh 总数），
 * 停下后显示“顶部” m3，点它回到第一行。
 * The host's views may serve the lists of several pages: the list last shown or scrolled
 * (setPosition) owns the back-to-top button.
 */
public class ListPositionHelper {
    private final RecyclerView list;
    private final RelativeLayout popup;
    private final LinearLayout numberPanel;
    private final TextView current;
    private final TextView total;
    private final LinearLayout toTop;
    private final View.OnClickListener backToTop;
    private int totalCount = -1;

    public ListPositionHelper(RecyclerView list, RelativeLayout popup, LinearLayout numberPanel, TextView current,
                              TextView total, LinearLayout toTop, final Runnable onBackToTop) {
        this.list = list;
        this.popup = popup;
        this.numberPanel = numberPanel;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                ListPositionHelper.this.numberPanel.setVisibility(idle ? View.GONE : View.VISIBLE);
                ListPositionHelper.this.toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    setPosition(((LinearLayoutManager) manager).findFirstVisibleItemPosition());
                }
            }
        });
        backToTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListPositionHelper.this.list.scrollToPosition(0);
                setPosition(0);
                if (onBackToTop != null) {
                    onBackToTop.run();
                }
            }
        };
        toTop.setOnClickListener(backToTop);
    }

    /**
     * The total shown beside the position; until it is set, the list's own count.
     */
    public void setTotal(int count) {
        totalCount = count;
    }

    /**
     * position: the first visible row; the button shows while it is past the first row.
     */
    public void setPosition(int position) {
        toTop.setOnClickListener(backToTop);
        popup.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        current.setText(String.valueOf(position + 1));
        RecyclerView.Adapter adapter = list.getAdapter();
        int count = totalCount >= 0 ? totalCount : adapter == null ? 0 : adapter.getItemCount();
        total.setText(String.valueOf(count));
    }
}
