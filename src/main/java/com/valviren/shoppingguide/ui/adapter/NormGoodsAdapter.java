/*
 * RecyclerView adapter over a list it owns. setGoods copies the caller's list into it and redraws
 * every row, and each bound row formats its price and its coupon-and-sales line from string
 * resources.
 */
package com.valviren.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：每行显示标题、价格、券面值与销量。
 */
public class NormGoodsAdapter extends RecyclerView.Adapter<NormGoodsAdapter.GoodsHolder> {
    /**
     * setGoods copies into this list, so later changes to the caller's list do not show;
     * subclasses and getGoods share this same list.
     */
    protected final List<NormGoodsBean> goods = new ArrayList<>();

    public void setGoods(List<NormGoodsBean> list) {
        goods.clear();
        // A null list empties the adapter, the same as an empty list.
        if (list != null) {
            goods.addAll(list);
        }
        // Full refresh: every visible row rebinds, with no per-item animations.
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getGoods() {
        // Returns the live list, not a copy; changing it without a notify call leaves the rows out
        // of step.
        return goods;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        NormGoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        holder.price.setText(holder.itemView.getContext().getString(R.string.goods_price, bean.getPrice()));
        // One string holds both values, with the coupon value first and the sell count second.
        holder.info.setText(holder.itemView.getContext().getString(R.string.goods_coupon_sold, bean.getCoupon_value(), bean.getSell_num()));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public static class GoodsHolder extends RecyclerView.ViewHolder {
        public final CheckBox check;
        public final TextView title;
        public final TextView price;
        public final TextView info;

        public GoodsHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.goods_check);
            title = (TextView) itemView.findViewById(R.id.goods_title);
            price = (TextView) itemView.findViewById(R.id.goods_price);
            info = (TextView) itemView.findViewById(R.id.goods_info);
        }
    }
}
