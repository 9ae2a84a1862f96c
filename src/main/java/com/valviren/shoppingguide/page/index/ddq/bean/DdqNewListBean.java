/*
 * Plain data holder for one item of the list in DdqNewDataBean, with one getter and setter per
 * field and no logic or validation. Its list field holds nested ListBean entries that repeat most
 * of the same item fields but have no list or type of their own, so nesting goes only one level
 * deep. Prices, coupon values and counts are kept as String, so any arithmetic needs parsing
 * first. Fields never set stay null or 0.
 */
package com.valviren.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {

    /**
     * An int stored as given; no range is checked here.
     */
    private int tag;
    /**
     * 商品主图url
     */
    private String image;
    /**
     * Each entry is a ListBean, not a DdqNewListBean, so it cannot carry a further list; null
     * until setList is called.
     */
    private List<ListBean> list;
    /**
     * 商品id
     */
    private String goods_id;
    /**
     * An int, not a boolean, so nothing here limits it to 0 and 1.
     */
    private int overdue;
    /**
     * The only long field in the item; the value is kept as set, with no unit conversion here.
     */
    private long start_time;
    /**
     * A String, like quan_num, so comparing or subtracting the two needs parsing first;
     * Integer.parseInt throws NumberFormatException on null or on text that is not a number.
     */
    private String quan_over;
    /**
     * 优惠券总数
     */
    private String quan_num;
    /**
     * 是否有视频
     */
    private int is_video;
    private String huodong_type;
    /**
     * 商品标题
     */
    private String title;
    /**
     * 优惠券面值
     */
    private String coupon_value;
    /**
     * 现价
     */
    private String price;
    private String new_words;
    /**
     * Kept as a String, so sorting by it compares text: "9" sorts after "10" unless the values are
     * parsed first.
     */
    private String sell_num;
    private String id;
    /**
     * Only the outer item has type; ListBean has no field that matches it.
     */
    private int type;

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean; null if
     * setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getNew_words() {
        return new_words;
    }

    public int getOverdue() {
        return overdue;
    }

    /**
     * Returned as text; turning it into a number, such as with Double.parseDouble, throws on null
     * or on text that is not a number.
     */
    public String getPrice() {
        return price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A static nested class, so it can be created without an outer instance. It holds 15 of the
     * outer class's 17 fields, every one but list and type, each with its own getter and setter,
     * and like the outer class it does no checking.
     */
    public static class ListBean {
        /**
         * 商品主图url
         */
        private String image;
        /**
         * 商品id
         */
        private String goods_id;
        /**
         * 是否有视频
         */
        private int is_video;
        private String huodong_type;
        /**
         * 商品标题
         */
        private String title;
        /**
         * 优惠券面值
         */
        private String coupon_value;
        /**
         * 现价
         */
        private String price;
        /**
         * 优惠券总数
         */
        private String quan_num;
        private String sell_num;
        private int overdue;
        private String new_words;
        private String quan_over;
        /**
         * A long here as in the outer item, so a value copied between the two types keeps its full
         * range.
         */
        private long start_time;
        private String id;
        private int tag;

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_video() {
            return is_video;
        }

        public String getNew_words() {
            return new_words;
        }

        public int getOverdue() {
            return overdue;
        }

        public String getPrice() {
            return price;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public String getSell_num() {
            return sell_num;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
