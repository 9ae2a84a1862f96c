package com.valviren.shoppingguide.data.local;

/**
 * 当前显示的 tab 状态，只存在内存里。
 */
public class StateStore {

    private static volatile String state;

    private StateStore() {
    }

    public static void save(String value) {
        state = value;
    }

    /**
     * The last saved state, null until saved.
     */
    public static String get() {
        return state;
    }
}
