/*
 * Adds a selection mode to the shared goods adapter for the favorites list. Checked ids are kept
 * in a set apart from the rows, so each bind reads the box state from it. setManage and setGoods
 * both empty the set, so no id survives a mode change or new data, and the presenter reads
 * getChecked to build its delete request.
 */
package com.valviren.shoppingguide.page.favorite;

import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.model.NormGoodsBean;
import com.valviren.shoppingguide.ui.adapter.NormGoodsAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏列表：商品行，失效的标题前标「失效」；管理模式下每行一个勾选框。
 */
public class CollectGoodsAdapter extends NormGoodsAdapter {
    /**
     * 勾选的商品 id；换数据或切换管理模式时清空
     */
    private final Set<String> checked = new HashSet<>();
    private boolean manage;

    public void setManage(boolean manage) {
        this.manage = manage;
        checked.clear();
        notifyDataSetChanged();
    }

    /**
     * 勾选或取消每一行，invalidOnly 时只动失效的行
     */
    public void check(boolean invalidOnly, boolean check) {
        for (NormGoodsBean bean : goods) {
            // With invalidOnly false every row is set; with true only rows whose invalid is
            // exactly 1.
            if (!invalidOnly || bean.getInvalid() == 1) {
                setChecked(bean.getId(), check);
            }
        }
        notifyDataSetChanged();
    }

    public Set<String> getChecked() {
        return checked;
    }

    @Override
    public void setGoods(List<NormGoodsBean> list) {
        checked.clear();
        super.setGoods(list);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final String id = goods.get(position).getId();
        if (goods.get(position).getInvalid() == 1) {
            // Wraps the title already bound by super in the invalid-title string.
            holder.title.setText(holder.itemView.getContext().getString(R.string.collect_invalid_title, holder.title.getText()));
        }
        holder.check.setVisibility(manage ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled holder still shows the last row's box state.
        holder.check.setChecked(checked.contains(id));
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the set changes; the box already shows the click, so no refresh is needed.
                setChecked(id, ((CheckBox) v).isChecked());
            }
        });
    }

    private void setChecked(String id, boolean check) {
        if (check) {
            checked.add(id);
        } else {
            checked.remove(id);
        }
    }
}
