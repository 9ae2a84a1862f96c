/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat): instead of reporting page
 * visits it keeps them in memory as "start:NAME" / "end:NAME" strings.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 页面统计（只记录在内存里）。
 */
public class StatService {

    private static final List<String> EVENTS = new ArrayList<>();

    private StatService() {
    }

    /**
     * Records "start:NAME". The context may be null.
     */
    public static void onPageStart(Context context, String name) {
        synchronized (EVENTS) {
            EVENTS.add("start:" + name);
        }
    }

    /**
     * Records "end:NAME". The context may be null.
     */
    public static void onPageEnd(Context context, String name) {
        synchronized (EVENTS) {
            EVENTS.add("end:" + name);
        }
    }

    /**
     * A read-only copy of the events recorded so far, oldest first.
     */
    public static List<String> events() {
        synchronized (EVENTS) {
            return Collections.unmodifiableList(new ArrayList<>(EVENTS));
        }
    }
}
