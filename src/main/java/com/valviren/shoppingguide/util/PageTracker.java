/*
 * Logs each tracked page name and keeps only the most recent one in a static field.
 */
package com.valviren.shoppingguide.util;

import android.content.Context;

import com.valviren.shoppingguide.util.log.Logger;

/**
 * 页面访问记录：写一条日志，并记住最近的页面名。
 */
public class PageTracker {

    /**
     * volatile makes the name last written by any thread visible to readers on other threads.
     */
    private static volatile String lastPage;

    private PageTracker() {
    }

    public static void trackPage(Context context, String pageName) {
        Logger.debug("page: " + pageName);
        lastPage = pageName;
    }

    /**
     * The page name last tracked, null before any.
     */
    public static String lastPage() {
        return lastPage;
    }
}
