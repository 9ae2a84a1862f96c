package com.valviren.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;

/**
 * A tab of the vertical tab layout; keeps its checked state in a boolean.
 */
public class TabView extends TabItemView {

    private boolean checked;

    public TabView(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * The text of a tab.
     */
    public static class TabInfo {
        public String title;
    }

    /**
     * The badge number of a tab.
     */
    public static class TabBadge {
        public int number;
    }
}
