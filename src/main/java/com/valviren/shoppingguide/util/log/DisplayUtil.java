package com.valviren.shoppingguide.util.log;

import android.content.res.Resources;

/**
 * 尺寸换算。
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp to px with the system display density, rounded.
     */
    public static int dpToPx(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
