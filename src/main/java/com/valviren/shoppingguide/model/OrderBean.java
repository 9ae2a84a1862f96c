/*
 * Plain holder pairing a sort key with the text shown for it, both Strings stored and returned
 * unchanged.
 */
package com.valviren.shoppingguide.model;

/**
 * 商品列表的一种排序方式：sort 是排序键，name 是显示的文字。
 */
public class OrderBean {

    private String sort;
    private String name;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
