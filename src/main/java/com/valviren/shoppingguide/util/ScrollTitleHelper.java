/*
 * Turns a vertical scroll offset into the opacity of the title bar's red background and reuses the
 * bar's ColorDrawable between calls.
 */
package com.valviren.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.widget.LinearLayout;

/**
 * 标题栏随滚动渐变：背景 #E53935 的透明度 = 255 * min(t, H) / H，H 为 150dp。
 */
public class ScrollTitleHelper {

    private static final int TITLE_COLOR = Color.parseColor("#E53935");

    private ScrollTitleHelper() {
    }

    public static void updateTitle(Context context, int t, int oldt, LinearLayout titleBar) {
        // 150dp in pixels. At density 2 that is 300px, and t=100 then gives alpha 255*100/300 = 85
        // by integer division.
        int h = Math.round(150 * context.getResources().getDisplayMetrics().density);
        int alpha;
        if (t <= 0) {
            alpha = 0;
        } else if (t >= h) {
            alpha = 255;
        } else {
            alpha = 255 * t / h;
        }
        Drawable bg = titleBar.getBackground();
        // 复用已设置的同色 ColorDrawable，否则换上一个新的（View.setBackground 要 API 16，minSdk 是 14）
        if (!(bg instanceof ColorDrawable)
                || (((ColorDrawable) bg).getColor() & 0xFFFFFF) != (TITLE_COLOR & 0xFFFFFF)) {
            // The check compares only the RGB bits because setAlpha changes the alpha that
            // getColor reports, so a bar faded by an earlier call is still reused.
            bg = new ColorDrawable(TITLE_COLOR);
            ViewCompat.setBackground(titleBar, bg);
        }
        // mutate keeps the alpha on this drawable and off any state it shares with other
        // drawables.
        bg.mutate().setAlpha(alpha);
    }
}
