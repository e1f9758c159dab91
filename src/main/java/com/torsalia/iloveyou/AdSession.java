/*
 * Stores, reads and clears one int in its own private preferences file, keyed apart from
 * `PrefStore`'s file so the two values never collide.
 */
package com.torsalia.iloveyou;

import android.content.Context;
import android.content.SharedPreferences;

public class AdSession {

    private final static String KEY = "pro-session";
    private final static String NAME = "pro_value";
    private final static String TOKEN = "access_token";

    public static boolean saveName(int pro, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(NAME, pro);
        // `commit` writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static int getName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                KEY, Context.MODE_PRIVATE);
        // Returns -1 when nothing has been saved or after `clear`.
        return prefs.getInt(NAME, -1);
    }

    public static void clear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Empties the whole preferences file, not just the one key.
        editor.clear();
        editor.commit();
    }

}
