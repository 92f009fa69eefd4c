/*
 * Every call looks up the same private preferences file through App.getInstance(), so App must
 * exist before any use.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import cc.fenvatec.app.App;

/**
 * 简单的本地开关存储（SharedPreferences "settings"）
 */
public class SpUtils {

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        // apply saves in the background, but a read right after it already sees the new value from
        // memory.
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * false until something was saved under the key.
     */
    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }
}
