/*
 * Static helpers for the minute-paged loader. They pull the two ids out of a video page URL, hold
 * the video length in whole minutes and map a play position to a page number using the map kept by
 * the MgtvDanmaku singleton. setDurationFromMillis must run before a load, since the size of the
 * page map comes from getDurationMinutes.
 */
package app.danmaku.mgtv;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.danmaku.UrlUtils;
import app.util.NearestKeyFinder;

public class MgtvPageUtils {
    /**
     * Whole minutes plus one, as set by setDurationFromMillis; 0 until then.
     */
    public static long duration;

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String findPage(int type, long currentDuration) {
        // Type 0 and 8003 share the same exact-then-nearest lookup, but only type 0 short-circuits
        // position 0 to "1"; 8002 accepts only an exact key and gives "-1" otherwise, as do
        // unknown types.
        switch (type) {
            case 0:
                if (currentDuration == 0) return "1";
                String page = MgtvDanmaku.getInstance().getPages().get(currentDuration + "");
                if (page != null) return page;
                int approximate = NearestKeyFinder.findClosestKey((int) currentDuration, MgtvDanmaku.getInstance().getPages());
                page = MgtvDanmaku.getInstance().getPages().get(approximate + "");
                return page;
            case 8002:
                page = MgtvDanmaku.getInstance().getPages().get(currentDuration + "");
                if (page == null) return "-1";
                return page;
            case 8003:
                page = MgtvDanmaku.getInstance().getPages().get(currentDuration + "");
                if (page != null) return page;
                approximate = NearestKeyFinder.findClosestKey((int) currentDuration, MgtvDanmaku.getInstance().getPages());
                page = MgtvDanmaku.getInstance().getPages().get(approximate + "");
                return page;
            default:
                return "-1";

        }
    }

    /***
     * 获取cId
     * https://www.mgtv.com/b/352213/8296681.html?fpa=14120&fpos=&lastp=ch_home
     * 352213
     */
    public static String extractCid(String url) {
        return UrlUtils.matchGroup(url, "https://www.mgtv.com/b/(.*?)/");
    }

    /***
     * 获取视频的fileId
     * https://www.mgtv.com/b/352213/8296681.html?fpa=14120&fpos=&lastp=ch_home
     * 8296681
     */
    public static String extractFileId(String url) {
        String substring = "";
        try {
            // Takes the text between the last slash and the last dot; with no dot, or a dot before
            // the last slash, substring throws and the empty string is returned.
            substring = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        } catch (Exception e) {
        }
        return substring;
    }

    public static void setDurationFromMillis(long duration) {
        // Integer division then +1: 150000 ms gives 150 s, then 2 minutes, then 3, so a partial
        // last minute gets its own page; an exact 120000 ms also gives 3.
        MgtvPageUtils.duration = duration / 1000 / 60+1;
    }

    public static int getDurationMinutes() {
        return (int) duration;
    }

}
