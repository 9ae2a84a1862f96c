/*
 * Serializable data for one rush-buy round. The started and current flags are ints rather than
 * booleans, and the two strings are stored as given.
 */
package com.valviren.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢的一个场次。
 */
public class RushBuyRoundBean implements Serializable {

    /**
     * 场次
     */
    private String round;
    /**
     * 显示用的场次文字
     */
    private String round_show;
    /**
     * 是否已开抢
     */
    private int is_started;
    /**
     * 是否当前场次
     */
    private int is_current;

    /**
     * IndexDdqListPresenter sends this value as the round query parameter of /ddq/goods.
     */
    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public int getIs_started() {
        return is_started;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    public int getIs_current() {
        return is_current;
    }

    public void setIs_current(int is_current) {
        this.is_current = is_current;
    }
}
