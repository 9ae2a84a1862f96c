/*
 * Gives a two-column grid equal outer margins and gutter. With space 16px, even positions get left
 * 16 and right 8, odd ones get left 8 and right 16, so the columns sit 16px apart, and every item
 * gets 16px below.
 */
package com.valviren.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首页精选两列网格间距：左列左 space、右 space/2，右列左 space/2、右 space，每个 item 下方 space。
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int half = space / 2;
        if (position % 2 == 0) {
            outRect.set(space, 0, half, space);
        } else {
            outRect.set(half, 0, space, space);
        }
    }
}
