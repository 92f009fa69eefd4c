/*
 * Stand-in for JeffMony VideoDownloader's LogUtils (not on Maven Central): logs through android.util.Log.
 */
package com.jeffmony.downloader.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
