package com.valviren.shoppingguide.util.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具。
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    /**
     * Hides the soft keyboard from view's window when it is active for view, else shows it for view.
     */
    public static void toggleSoftInput(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (imm.isActive(view)) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
        } else {
            imm.showSoftInput(view, flags);
        }
    }
}
