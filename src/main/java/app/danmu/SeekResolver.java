/*
 * Maps a seek position and event type to a danmaku page number. It uses the page map and video
 * info held by the DanmuFetcher singleton, so it gives a page only after fetchDanmuPage and
 * fetchVideoInfo have run on that instance.
 */
package app.danmu;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.util.NearestKeyFinder;

public class SeekResolver {

  /**
   * 根据事件类型和进度返回对应的弹幕页数
   */
  @RequiresApi(api = Build.VERSION_CODES.N)
  public static String resolvePage(long seekBar, int type) {
    // Stays null for unknown types and when the map is empty or no video info is stored.
    String valuePage = null;
    DanmuFetcher.getInstance().getPages();
    switch (type) {
      case 0:
        // Type 0 returns the string 0 without consulting the map.
        valuePage = "0";

        break;
      case 8003:
        // 没有精确对应的页数时取最接近的进度
        if (DanmuFetcher.getInstance().getPages().size() != 0
            && DanmuFetcher.getInstance().getVideoInfo() != null) {
          valuePage = DanmuFetcher.getInstance().getPages().get(seekBar + "");
          if (valuePage == null) {
            // The position is cast to int for the nearest-key search, and the returned key is
            // looked up again.
            int approximate = NearestKeyFinder.findClosestKey((int) seekBar,
                DanmuFetcher.getInstance().getPages());
            valuePage = DanmuFetcher.getInstance().getPages().get(approximate + "");
          }
        }
        break;
      case 8002:
        // 只取进度精确对应的页数
        if (DanmuFetcher.getInstance().getPages().size() != 0
            && DanmuFetcher.getInstance().getVideoInfo() != null
            && DanmuFetcher.getInstance().getPages().get(seekBar + "") != null) {
          valuePage = DanmuFetcher.getInstance().getPages().get(seekBar + "");
          if (valuePage == null) {
            return "-1";
          }
        }
        break;
      default:
        break;
    }
    return valuePage;
  }
}
