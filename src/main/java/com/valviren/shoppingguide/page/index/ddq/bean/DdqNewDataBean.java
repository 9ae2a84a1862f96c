/*
 * Plain data holder for one response: the current round, a started flag, the item list and a
 * banner list, with one getter and setter per field, no logic, and each field at its Java default
 * (null or 0) until set.
 */
package com.valviren.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewDataBean {

    /**
     * 当前轮次
     */
    private String current_round;
    /**
     * 是否开抢
     */
    private int is_started;
    /**
     * 商品数据集
     */
    private List<DdqNewListBean> list;
    /**
     * Typed List<?>, so callers must cast each element themselves.
     */
    private List<?> banner;

    public List<?> getBanner() {
        return banner;
    }

    public String getCurrent_round() {
        return current_round;
    }

    /**
     * A raw int flag; nothing here limits it to 0 or 1.
     */
    public int getIs_started() {
        return is_started;
    }

    public List<DdqNewListBean> getList() {
        return list;
    }

    public void setBanner(List<?> banner) {
        this.banner = banner;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    public void setList(List<DdqNewListBean> list) {
        this.list = list;
    }

}
