/*
 * Loads one category's goods into the shared goods adapter, sorted by the order view's selected
 * sort. initList sets up the list and float button and reloads the goods whenever the order
 * changes. It also makes the reload button fetch both the total and the goods. loadGoods also
 * fetches the sort options whenever the order view is still empty. loadExtraData fetches the goods
 * count for the float button's total. Both requests send the page tag as the category parameter.
 */
package com.valviren.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.NormGoodsBean;
import com.valviren.shoppingguide.model.OrderBean;
import com.valviren.shoppingguide.page.index.home.IndexGoodsListView;
import com.valviren.shoppingguide.ui.widget.GoodsListOrderByView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 分类页：该分类（getPageTag，首页分类或九块九分类的 id）的商品，按排序栏（服务端提供的排序方式）排序；
 * 商品总数给浮动按钮。
 */
public class HomeCategoryPresenter extends GoodsListPresenter implements IHomeCategoryPresenter {
    /**
     * Gson list types built once and shared by every goods and order request.
     */
    private static final Type GOODS = new TypeToken<List<NormGoodsBean>>() {
    }.getType();
    private static final Type ORDERS = new TypeToken<List<OrderBean>>() {
    }.getType();
    private final IndexGoodsListView view;

    public HomeCategoryPresenter(IndexGoodsListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        setList(view.getRecyclerView(), view.getPopupLayout(), view.getNumberLayout(), view.getLeftTextView(),
                view.getRightTextView(), view.getToTopLayout());
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String sort) {
                loadGoods(70002);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadExtraData();
                loadGoods(70002);
            }
        });
    }

    /**
     * 70002: a load with the loading layout (first load, reload, order change); 70001: the
     * pull-to-refresh. While the order view has no orders yet, they are asked for too.
     */
    @Override
    public void loadGoods(int requestCode) {
        final GoodsListOrderByView orderView = view.getOrderByView();
        // An empty order view means the orders have not arrived; a failed order request leaves it
        // empty, so the next loadGoods asks again.
        if (orderView.getChildCount() == 0) {
            GuideApi.get(view.getHostActivity(), "/goods/orders", ORDERS, new GuideApi.Callback<List<OrderBean>>() {
                @Override
                public void onSuccess(List<OrderBean> data) {
                    orderView.setOrders(data);
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }
        GuideApi.get(view.getHostActivity(), "/goods", GOODS, new ListCallback<List<NormGoodsBean>>(
                requestCode == 70002 ? view.getLoadingLayout() : null, view.getErrorLayout(), view.getSwipeToLoadLayout()) {
            @Override
            protected void onData(List<NormGoodsBean> data) {
                adapter.setGoods(data);
            }
        }, "category", view.getPageTag(), "sort", orderView.getSelectedSort());
    }

    /**
     * The number of the category's goods, the total on the float button.
     */
    @Override
    public void loadExtraData() {
        GuideApi.get(view.getHostActivity(), "/goods/count", JsonObject.class, new GuideApi.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // Uses positionHelper, which setList creates, so initList must have run before the
                // count arrives.
                positionHelper.setTotal(data.get("total").getAsInt());
            }

            @Override
            public void onFailure(String message) {
            }
        }, "category", view.getPageTag());
    }
}
