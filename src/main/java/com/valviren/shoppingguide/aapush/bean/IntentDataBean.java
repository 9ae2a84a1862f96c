/*
 * Serializable holder for the jump data a push carries: an int type and a String url, each a plain
 * field with a getter and a setter.
 */
package com.valviren.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * 推送带来的跳转数据：type 是跳转类型，url 是目标地址。
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
