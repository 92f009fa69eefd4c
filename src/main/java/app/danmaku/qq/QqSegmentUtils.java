/*
 * Resolves a play position to a segment name from the map QqDanmakuLoader keeps, chosen by a type
 * code. An empty map returns null, which lets callers tell "no index loaded yet" apart from "-1",
 * meaning no usable segment.
 */
package app.danmaku.qq;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.util.NearestKeyFinder;

import java.util.Map;

public class QqSegmentUtils {

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String getSegmentKey(long currentDuration, int type) {
        String key = "";
        switch (type) {
            case 8002:
                Map<String, String> pages = QqDanmakuLoader.getInstance().getPages();
                if (pages.size() == 0) return null;
                // 8002 needs an exact key: with "0" and "60000" present, position 30000 gives
                // "-1"; an exact match at position 0 also stays "-1".
                key = "-1";
                if (pages.get(currentDuration + "") == null) break;
                if (currentDuration != 0) key = pages.get(currentDuration + "");
                break;
            case 8003:
                pages = QqDanmakuLoader.getInstance().getPages();
                if (pages.size() == 0) return null;
                key = pages.get(currentDuration + "");
                if (key == null) {
                    int approximate = NearestKeyFinder.findClosestKey((int) currentDuration, QqDanmakuLoader.getInstance().getPages());
                    key = QqDanmakuLoader.getInstance().getPages().get(approximate + "");
                }
                if (key == null || key.length() == 0) key = "-1";
                break;

            default:
                // Other types return the empty string once the map is non-empty.
                pages = QqDanmakuLoader.getInstance().getPages();
                if (pages.size() == 0) return null;
        }
        return key;
    }

    // 提取vid的方法
    public static String extractFileId(String url) {
        // Unlike MgtvPageUtils.extractFileId, nothing catches a failure here, so a URL with no dot
        // after its last slash makes substring throw.
        return url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
    }

}
