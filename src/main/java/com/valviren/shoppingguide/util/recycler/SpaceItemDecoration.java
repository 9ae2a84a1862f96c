/*
 * Chooses item offsets by the layout type given at construction, with the dp spacing rounded to
 * pixels once.
 */
package com.valviren.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距：
 * 10005 两列网格，每个 item 左右各 space/2（相邻 item 相距 space），第一行顶部 space；
 * 10018 纵向列表，除最后一个外每个 item 下方 space；
 * 其他类型四周都是 space。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID_TWO = 10005;
    public static final int TYPE_VERTICAL_LIST = 10018;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE_GRID_TWO) {
            int half = space / 2;
            // Two halves meet to make a full space between columns, while the outer edges get only
            // half. Positions 0 and 1, the first row, also get space above; with spaceDp 5 at
            // density 1.5, space is 8 and half is 4.
            outRect.set(half, position >= 0 && position < 2 ? space : 0, half, 0);
        } else if (type == TYPE_VERTICAL_LIST) {
            int count = state.getItemCount();
            // The last item, and a view with no adapter position (-1), get no bottom gap.
            outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? space : 0);
        } else {
            // Neighbours here sit 2 * space apart, since each side adds its own space.
            outRect.set(space, space, space, space);
        }
    }
}
