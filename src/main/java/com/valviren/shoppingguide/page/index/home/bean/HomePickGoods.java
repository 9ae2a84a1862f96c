/*
 * Pairs a list of NormGoodsBean items with a long saving total; list is null and saving is 0 until
 * they are set.
 */
package com.valviren.shoppingguide.page.index.home.bean;

import com.valviren.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private List<NormGoodsBean> list;

    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
