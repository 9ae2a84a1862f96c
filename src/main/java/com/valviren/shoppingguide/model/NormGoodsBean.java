/*
 * Row data for a goods list; price, coupon value and sales are kept as strings, so any formatting
 * is left to whoever shows them.
 */
package com.valviren.shoppingguide.model;

/**
 * 一件普通商品。The String fields are null and invalid is 0 until set.
 */
public class NormGoodsBean {

    /**
     * The favorites screen keys its checked set by this id and joins those ids into its delete
     * request.
     */
    private String id;
    private String title;
    /**
     * 券后价
     */
    private String price;
    /**
     * 优惠券面额
     */
    private String coupon_value;
    /**
     * 销量
     */
    private String sell_num;
    /**
     * 是否已失效
     */
    private int invalid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    /**
     * Code in this document treats only 1 as invalid; 0 or any other value counts as valid.
     */
    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }
}
