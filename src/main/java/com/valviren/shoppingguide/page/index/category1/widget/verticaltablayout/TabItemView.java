/*
 * Abstract FrameLayout base for a tab item; it leaves the Checkable methods to subclasses, and its
 * constructor only forwards the context.
 */
package com.valviren.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {

    public TabItemView(Context context) {
        super(context);

    }
}
