/*
 * Shows a row of equal-width sort options and keeps exactly one of them highlighted while the list
 * is non-empty. setOrders rebuilds both the copied order list and the child TextViews, so child i
 * always stands for orders.get(i). Taps go through select, which recolours the row and then
 * reports the new sort key. Replacing the list moves the selection back to the first order without
 * calling the listener, so a caller reads getSelectedSort after setOrders.
 */
package com.valviren.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valviren.shoppingguide.model.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表的排序选择：每个排序方式一个 TextView，选中的为红色。
 * A tap on another order selects it and tells the listener; a tap on the selected one does nothing.
 */
public class GoodsListOrderByView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#E53935");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final List<OrderBean> orders = new ArrayList<>();
    /**
     * Index into both orders and the child views; -1 means no order is selected, which happens
     * only while the list is empty.
     */
    private int selectedIndex = -1;
    private OnOrderChangedListener onOrderChangedListener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the orders, one TextView each; the first one is selected.
     */
    public void setOrders(List<OrderBean> newOrders) {
        orders.clear();
        if (newOrders != null) {
            orders.addAll(newOrders);
        }
        removeAllViews();
        for (int i = 0; i < orders.size(); i++) {
            // A copy of the loop variable, so each click listener selects its own position rather
            // than the final value of i.
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(orders.get(i).getName());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 shares the row equally, so three orders each get a third of
            // the width.
            addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        selectedIndex = orders.isEmpty() ? -1 : 0;
        updateColors();
    }

    /**
     * The selected order's sort key, "" when none is selected.
     */
    public String getSelectedSort() {
        if (selectedIndex < 0) {
            return "";
        }
        String sort = orders.get(selectedIndex).getSort();
        return sort == null ? "" : sort;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.onOrderChangedListener = listener;
    }

    private void select(int index) {
        // Re-tapping the selected order returns here, so the listener hears only about real
        // changes.
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        updateColors();
        if (onOrderChangedListener != null) {
            // Called after the colours are updated, with "" when the order has no sort key.
            onOrderChangedListener.onOrderChanged(getSelectedSort());
        }
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * 排序改变回调。
     */
    public interface OnOrderChangedListener {
        void onOrderChanged(String sort);
    }
}
