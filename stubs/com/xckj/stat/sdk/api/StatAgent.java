/*
 * Stand-in for the xckj statistics SDK (com.xckj.stat.sdk): instead of reporting page
 * visits and events it keeps them in memory as strings.
 */
package com.xckj.stat.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 页面与事件统计（只记录在内存里）：
 * "start:NAME"、"end:NAME"（NAME 为最近一次开始的页面，没有时只记 "end"）、"event:ID:LABEL"。
 */
public class StatAgent {

    private static final List<String> EVENTS = new ArrayList<>();
    private static String currentPage;

    private StatAgent() {
    }

    public static void onPageStart(String name) {
        synchronized (EVENTS) {
            currentPage = name;
            EVENTS.add("start:" + name);
        }
    }

    /**
     * Ends the page most recently started.
     */
    public static void onPageEnd() {
        synchronized (EVENTS) {
            EVENTS.add(currentPage == null ? "end" : "end:" + currentPage);
            currentPage = null;
        }
    }

    /**
     * Records "event:ID:LABEL". The context may be null.
     */
    public static void onEvent(Context context, String eventId, String label) {
        synchronized (EVENTS) {
            EVENTS.add("event:" + eventId + ":" + label);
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
