/*
 * Stores and reads the signed-in user as two strings in a private preferences file. A user counts
 * as signed in exactly when an id is stored.
 */
package com.valviren.shoppingguide.util.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.valviren.shoppingguide.model.UserBean;

/**
 * 本机登录用户，保存在 SharedPreferences "user"（键 "id"、"name"）。
 */
public class LoginChecker {

    private static final String PREFS = "user";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    private LoginChecker() {
    }

    public static boolean isLoggedIn(Context context) {
        return getUser(context) != null;
    }

    /**
     * Saves the user; a null user signs out.
     */
    public static void saveUser(Context context, UserBean user) {
        if (user == null) {
            clearUser(context);
            return;
        }
        // A null id or name makes putString remove that key, so saving a user without an id leaves
        // isLoggedIn false.
        prefs(context).edit()
                .putString(KEY_ID, user.getId())
                .putString(KEY_NAME, user.getName())
                .apply();
    }

    /**
     * The saved user, null when nobody is signed in (no id saved).
     */
    public static UserBean getUser(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            return null;
        }
        UserBean user = new UserBean();
        user.setId(id);
        // The name is null when none was stored.
        user.setName(prefs.getString(KEY_NAME, null));
        return user;
    }

    public static void clearUser(Context context) {
        // Clears the whole "user" file, not only id and name. apply updates the in-memory values
        // at once and writes to disk later, so a getUser call right after returns null.
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
