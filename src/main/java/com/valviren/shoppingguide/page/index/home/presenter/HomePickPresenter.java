package com.valviren.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.NormGoodsBean;
import com.valviren.shoppingguide.page.index.home.IndexRecyclerLayoutView;
import com.valviren.shoppingguide.page.index.home.bean.HomePickGoods;

import java.util.List;

/**
 * 精选：服务端的精选商品（/goods/pick）放进两列列表；推送（type 13）滚到指定商品；列表的浮动按钮。
 */
public class HomePickPresenter extends GoodsListPresenter {
    /**
     * The goods id a push asked to show; kept until a pull-to-refresh clears it, so a push that comes
     * before the list has loaded is carried out when the goods arrive.
     */
    public static String pushJumpValue = "";
    private final IndexRecyclerLayoutView view;

    public HomePickPresenter(IndexRecyclerLayoutView view) {
        this.view = view;
    }

    /**
     * The first load (the list has no adapter yet) sets the list up and shows the refresh circle
     * while loading, as the page has no loading layout; a failure shows the page's error layout.
     */
    public void loadData() {
        RecyclerView list = view.getRecyclerView();
        View page = (View) view.getSwipeToLoadLayout().getParent();
        if (list.getAdapter() == null) {
            setList(list, view.getPopupLayout(), view.getNumberLayout(), view.getLeftTextView(), view.getRightTextView(),
                    view.getToTopLayout());
            view.getSwipeToLoadLayout().setRefreshing(true);
            page.findViewById(R.id.ah).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
        GuideApi.get(view.getHostActivity(), "/goods/pick", HomePickGoods.class,
                new ListCallback<HomePickGoods>(null, page.findViewById(R.id.ly), view.getSwipeToLoadLayout()) {
                    @Override
                    protected void onData(HomePickGoods data) {
                        adapter.setGoods(data.getList());
                        handlePushJump(pushJumpValue);
                    }
                });
    }

    /**
     * Scrolls the list to the goods whose id is value; before the goods have loaded there is none.
     */
    public void handlePushJump(String value) {
        List<NormGoodsBean> goods = adapter.getGoods();
        for (int i = 0; i < goods.size(); i++) {
            if (TextUtils.equals(goods.get(i).getId(), value)) {
                view.getLayoutManager().scrollToPositionWithOffset(i, 0);
                setVisiblePosition(i);
                return;
            }
        }
    }
}
