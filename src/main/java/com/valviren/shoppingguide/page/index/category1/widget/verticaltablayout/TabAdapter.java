/*
 * Supplies the tab count and, for each position, the tab info, badge, type and height.
 */
package com.valviren.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {

    int getCount();


    TabView.TabInfo getTab(int position);

    TabView.TabBadge getTabBadge(int pos);



    int getTabType(int position);

    int getTabHeight(int position);
}
