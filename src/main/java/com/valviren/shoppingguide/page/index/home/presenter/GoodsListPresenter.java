package com.valviren.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;

import com.valviren.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.valviren.shoppingguide.util.recycler.ListPositionHelper;

/**
 * 精选与分类页共用：商品行的 adapter，以及跟随列表的浮动按钮。
 */
abstract class GoodsListPresenter {
    final NormGoodsAdapter adapter = new NormGoodsAdapter();
    ListPositionHelper positionHelper;

    abstract RecyclerView getRecyclerView();

    /**
     * A helper for the page's list on the host page's views (popup sz, number panel m2 with xg / xh,
     * back-to-top m3).
     */
    abstract ListPositionHelper newPositionHelper();

    public void setVisiblePosition(int position) {
        // A list without adapter is new (the first load, or the page's views were made again)
        if (getRecyclerView().getAdapter() == null) {
            positionHelper = newPositionHelper();
        }
        positionHelper.setPosition(position);
    }
}
