/*
 * Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner):
 * the callback for a tap on a banner page.
 */
package com.bigkoo.convenientbanner.listener;

/**
 * 轮播图点击回调。
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
