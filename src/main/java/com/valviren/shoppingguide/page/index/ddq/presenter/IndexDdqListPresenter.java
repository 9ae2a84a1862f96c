/*
 * Loads and shows the goods of one rush-buy round. initList attaches the adapter and the retry
 * button. requestData fetches /ddq/goods for the view's round, copies each item's id, title,
 * price, coupon value and sales into a NormGoodsBean, and fills the list. The round's started flag
 * sits in a field the adapter reads on every bind, so all rows share one status text. Answers that
 * arrive after the views are gone are dropped, and updatePosition ties the host's floating control
 * to this page's list.
 */
package com.valviren.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.NormGoodsBean;
import com.valviren.shoppingguide.page.index.ddq.IndexDdqListView;
import com.valviren.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.valviren.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.valviren.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.valviren.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valviren.shoppingguide.util.recycler.ListPositionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢一场的商品列表：标题、价格、券面值、销量，每行标明已开抢或即将开抢。
 * requestData: 70004 first load (with the loading layout), 70001 pull-to-refresh.
 */
public class IndexDdqListPresenter implements IndexDdqPresenter {
    private final IndexDdqListView view;
    /**
     * Updated before setGoods so the rebound rows read the round's new started state.
     */
    private boolean started;
    private final NormGoodsAdapter adapter = new NormGoodsAdapter() {
        @Override
        public void onBindViewHolder(GoodsHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Appended after super binds the row, so the status follows its info text.
            holder.info.append(holder.itemView.getContext().getString(started ? R.string.ddq_started : R.string.ddq_not_started));
        }
    };

    public IndexDdqListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * 首次加载（也是出错后“重新加载”）。
     */
    @Override
    public void loadData() {
        // Goes through requestData with 70004, so the loading layout shows again on retry.
        requestData(70004);
    }

    @Override
    public void initList() {
        view.getRecyclerView().setAdapter(adapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void requestData(int requestCode) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Only the first load shows the loading layout; 70001 or any other code hides it and
        // relies on the pull.
        view.getLoadingLayout().setVisibility(requestCode == 70004 ? View.VISIBLE : View.GONE);
        GuideApi.get(view.getHostActivity(), "/ddq/goods", DdqNewDataBean.class, new GuideApi.Callback<DdqNewDataBean>() {
            @Override
            public void onSuccess(DdqNewDataBean data) {
                if (endLoading()) {
                    // Only a value of 1 counts as started.
                    started = data.getIs_started() == 1;
                    List<NormGoodsBean> rows = new ArrayList<>();
                    // invalid is not copied, so each row keeps the default 0 and shows as valid.
                    for (DdqNewListBean goods : data.getList()) {
                        NormGoodsBean row = new NormGoodsBean();
                        row.setId(goods.getId());
                        row.setTitle(goods.getTitle());
                        row.setPrice(goods.getPrice());
                        row.setCoupon_value(goods.getCoupon_value());
                        row.setSell_num(goods.getSell_num());
                        rows.add(row);
                    }
                    adapter.setGoods(rows);
                    // The empty view appears only for zero rows.
                    view.getEmptyBaseView().setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(String message) {
                if (endLoading()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        }, "round", view.getRushBuyRound().getRound());
    }

    /**
     * Ends the loading and the pull; false when the page's view is gone meanwhile (the answer is
     * dropped, the page loads again when its view comes back).
     */
    private boolean endLoading() {
        if (view.getRecyclerView() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        // Stops the pull on a first load too, where it may not be running.
        view.getSwipeLayout().setRefreshing(false);
        return true;
    }

    /**
     * 宿主只有一个浮动按钮（sz）：交给可见的这一页的列表，显示 position 处的状态；“顶部”回到第一行并展开 AppBar。
     */
    @Override
    public void updatePosition(int position) {
        BetterRecyclerView list = view.getRecyclerView();
        // 去掉上次绑定的滚动监听，免得叠加
        list.clearOnScrollListeners();
        RelativeLayout popup = view.getPopupLayout();
        // A fresh helper is built on every call from this page's views, so the single floating
        // control follows whichever page called last; position is passed on unchecked.
        new ListPositionHelper(list, popup, view.getNumberLayout(), (TextView) popup.findViewById(R.id.xg),
                (TextView) popup.findViewById(R.id.xh), view.getToTopLayout(), new Runnable() {
            @Override
            public void run() {
                view.getAppBarLayout().setExpanded(true);
            }
        }).setPosition(position);
    }
}
