package com.valviren.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valviren.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.valviren.shoppingguide.util.recycler.ListPositionHelper;

/**
 * 精选与分类页共用：商品行的 adapter，以及跟随列表的浮动按钮。
 */
abstract class GoodsListPresenter {
    final NormGoodsAdapter adapter = new NormGoodsAdapter();
    ListPositionHelper positionHelper;

    /**
     * Sets a new list up (the first load, or the page's views were made again): the goods rows, and
     * the float button on the host page's views (popup sz, number panel m2 with xg / xh, back-to-top m3).
     */
    void setList(RecyclerView list, RelativeLayout popup, LinearLayout numberPanel, TextView current, TextView total,
                 LinearLayout toTop) {
        list.setAdapter(adapter);
        positionHelper = new ListPositionHelper(list, popup, numberPanel, current, total, toTop, null);
        positionHelper.setPosition(0);
    }

    /**
     * Before the list is set up there is nothing to show.
     */
    public void setVisiblePosition(int position) {
        if (positionHelper != null) {
            positionHelper.setPosition(position);
        }
    }
}
