/*
 * Loads danmaku for a video as separate RxJava steps that a caller chains. loadTvId scrapes the
 * tvid from a page, and loadVideoInfo fetches album, channel and duration and stores them in
 * videoInfo. loadDanmuPage or loadDanmuBySeek then downloads and inflates one 300-second page as a
 * raw XML string, and loadDanmuList turns that string into comment texts. loadDanmuPage reads the
 * stored videoInfo, so loadVideoInfo must have emitted first; loadDanmuBySeek takes the info as an
 * argument and rebuilds the shared pages map. Failures reach each step's emitter as onError.
 */
package app.danmu;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.danmaku.HttpUtils;
import app.danmaku.qq.QqDanmaku;
import app.util.NearestKeyFinder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class DanmuLoader {

  /**
   * Lazily created by getInstance; loadDanmuBySeek reads the page map through it.
   */
  public static DanmuLoader instance;

  /**
   * Set by fetchVideoInfo; read by loadDanmuPage through videoInfoOf.
   */
  public VideoInfo2 videoInfo;

  /**
   * Page start in milliseconds mapped to page number, both as strings, filled by loadDanmuBySeek.
   */
  public Map<String, String> pages;

  public DanmuLoader() {
    new Handler(Looper.myLooper());
    pages = new HashMap<>();
  }

  public Observable<VideoInfo2> loadVideoInfo(String tvId) {

    return Observable.create(new ObservableOnSubscribe<VideoInfo2>() {
      @Override public void subscribe(ObservableEmitter<VideoInfo2> e) throws Exception {
        // A failed request or parse reaches the subscriber as onError from fetchVideoInfo.
        fetchVideoInfo(tvId, e);
      }
    });
  }

  /**
   * Same request and parsing as DanmuFetcher.fetchVideoInfo, but the result and any exception go
   * to the emitter instead of being returned.
   */
  public void fetchVideoInfo(String tvId, ObservableEmitter<VideoInfo2> e) {
    try {
      String content;
      content = HttpUtils.fetchBody("http://mixer.video.iqiyi.com/jp/mixin/videos/" + tvId);

      // Removing the JavaScript assignment prefix leaves the JSON; a missing duration reads as 0
      // through getIntValue.
      content = content.replace("var tvInfoJs=", "");
      JSONObject jsonObject = JSON.parseObject(content);

      String albumId = jsonObject.getString("albumId");
      String channelId = jsonObject.getString("channelId");
      int duration = jsonObject.getIntValue("duration");
      VideoInfo2 build = new VideoInfo2(tvId, albumId, channelId, duration);
      // Stored before onNext so a subscriber can call loadDanmuPage, which reads this field, from
      // inside its onNext.
      setVideoInfo(build);
      e.onNext(build);
    } catch (Exception ex) {
      e.onError(ex);
    }
  }

  public void setVideoInfo(VideoInfo2 videoInfo) {
    this.videoInfo = videoInfo;
  }

  public void parseTvId(String pageUrl, ObservableEmitter<String> e) {
    String content = HttpUtils.fetchBody(pageUrl);
    try {
      // Lazily captures everything after tvid": up to the first comma, so "tvid":1234567, gives
      // "1234567". Only the first match is emitted, and no match is an error.
      String regEx = "tvid\":(.+?),";
      Pattern p = Pattern.compile(regEx);
      Matcher m = p.matcher(content);
      if (m.find()) {
        String tvId = m.group(1);
        e.onNext(tvId);
      } else {
        e.onError(new Throwable("tvId is null"));
      }
    } catch (Exception ex) {
    }
  }

  /**
   * Cold observable: each subscription fetches the page again.
   */
  public Observable<String> loadTvId(String pageUrl) {
    return Observable.create(new ObservableOnSubscribe<String>() {
      @Override public void subscribe(ObservableEmitter<String> e) throws Exception {
        parseTvId(pageUrl, e);
      }
    });
  }

  /**
   * Same inflate as in DanmuFetcher: zlib data read in chunks of up to 1024 bytes, with an
   * IOException printed and the partial bytes returned.
   */
  public static byte[] inflate(InputStream is)//解压缩方法，返回byte[]
  {
    InflaterInputStream in = new InflaterInputStream(is);
    ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
    try {
      byte[] buffer = new byte[1024];
      int len = 1024;
      while ((len = in.read(buffer, 0, len)) > 0) {
        baos.write(buffer, 0, len);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return baos.toByteArray();
  }

  /**
   * Double-checked lazy creation locking on the QqDanmaku class; the same instance is returned
   * while the field stays set.
   */
  public static DanmuLoader getInstance() {
    if (instance == null) {
      synchronized (QqDanmaku.class) {
        if (instance == null) {
          instance = new DanmuLoader();
        }
      }
    }
    return instance;
  }

  /**
   * 下载弹幕
   */
  public void downloadDanmu(String danmuUrl, ObservableEmitter<String> e) {
    // Emits the whole inflated page as one string for loadDanmuList to parse.
    InputStream inputStream = HttpUtils.fetchStream(danmuUrl);
    if (inputStream != null) {
      // Decoded with the platform default charset. A null stream raises an error.
      byte[] result = inflate(inputStream);
      String s1 = new String(result);
      e.onNext(s1);
    } else {
      e.onError(new Error("失败"));
    }
  }

  /**
   * Alias used for the rn query value.
   */
  public static String randomDigits(double len) {
    return generateRandomNumber(len);
  }

  /**
   * 生成 len 位随机数
   */
  public static String generateRandomNumber(double len) {
    // len 16 gives min 10^15 and max 10^16 - 1, so the double lies in [min, max); len 3 gives 100
    // to just under 999.
    double min = Math.pow(10, len - 1);
    double max = Math.pow(10, len) - 1;
    double range = max - min;
    //Math.random()大于等于 0.0 且小于 1.0 的伪随机 double 值
    double result = (Math.random() * range) + min;

    NumberFormat format = NumberFormat.getInstance();
    // Grouping separators are disabled so the number prints as a plain run of digits.
    format.setGroupingUsed(false);
    return format.format(result);
  }

  public Observable<String> loadDanmuPage(String page) {
    return Observable.create(new ObservableOnSubscribe<String>() {
      @RequiresApi(api = Build.VERSION_CODES.N)
      @Override public void subscribe(ObservableEmitter<String> e) throws Exception {
        // Zero-pads the stored id and splits its last four characters into two path parts: 89
        // becomes 00 and 89, 1234567 becomes 45 and 67.
        String tvId = "0000" + videoInfoOf(DanmuLoader.this).getTvId();
        int length = tvId.length();
        String tvId1 = tvId.substring(length - 4, length - 2);
        String tvId2 = tvId.substring(length - 2);

        String random = "0." + randomDigits(16);
        // page is inserted as the page number in the _300_<page>.z file name.
        String format = String.format(
            "http://cmts.iqiyi.com/bullet/%s/%s/%s_300_%s.z?rn=%s&business=danmu&is_iqiyi=true&is_video_page=true&tvid=%s&albumid=%s&categoryid=%s&qypid=01010021010000000000",
            tvId1,
            tvId2,
            videoInfoOf(DanmuLoader.this).getTvId(),
            page,
            random, videoInfoOf(DanmuLoader.this).getTvId(), videoInfoOf(DanmuLoader.this).getAlbumId(),
            videoInfoOf(DanmuLoader.this).getChannelId());
        downloadDanmu(format, e);
      }
    });
  }

  /**
   * Static accessors to the shared fields, returning the live map and info rather than copies.
   */
  public static Map pagesOf(DanmuLoader loader) {
    return loader.pages;
  }

  public static VideoInfo2 videoInfoOf(DanmuLoader loader) {
    return loader.videoInfo;
  }

  /**
   * Unlike loadDanmuPage, takes the video info as an argument and picks the page from seekBar, a
   * position in milliseconds.
   */
  public Observable<String> loadDanmuBySeek(VideoInfo2 videoInfo, int seekBar) {
    return Observable.create(new ObservableOnSubscribe<String>() {
      @RequiresApi(api = Build.VERSION_CODES.N)
      @Override public void subscribe(ObservableEmitter<String> e) throws Exception {
        // Clears the map first so keys from a previous, longer video are not matched.
        clearPages();

        // Same zero-pad split: tvId 7 gives 00 and 07.
        String tvId = "0000" + videoInfo.getTvId();
        int length = tvId.length();
        String tvId1 = tvId.substring(length - 4, length - 2);
        String tvId2 = tvId.substring(length - 2);
        // 随机给了16位的数字，0.开头
        String random = "0." + randomDigits(16);

        // 每 300 秒一页，进度（毫秒）对应页数
        int pageCount = videoInfo.getDuration() / 300 + 1;
        int pageStart = 0;
        // Duration is in seconds, and keys step by 300000 ms. For a duration of 1000, pageCount is 4,
        // giving "0"→"1", "300000"→"2", "600000"→"3" and "900000"→"4".
        for (int i = 1; i <= pageCount; i++) {
          pages.put(pageStart + "", i + "");
          pageStart = pageStart + 1000 * 300;
        }

        // Reads the singleton's map, which is the one just filled only when this loader is
        // getInstance(). An exact key like 600000 maps to page 3.
        String valuePage = getInstance().getPageMap().get(seekBar + "");
        // Position 0 is forced to page 1; any other miss falls back to the key from
        // NearestKeyFinder.findClosestKey and its page.
        if (seekBar == 0) {
          valuePage = "1";
        } else if (valuePage == null) {
          int approximate = NearestKeyFinder.findClosestKey(seekBar, getInstance().getPageMap());
          valuePage = getInstance().getPageMap().get(approximate + "");
        }

        String format = String.format(
            "http://cmts.iqiyi.com/bullet/%s/%s/%s_300_%s.z?rn=%s&business=danmu&is_iqiyi=true&is_video_page=true&tvid=%s&albumid=%s&categoryid=%s&qypid=01010021010000000000",
            tvId1,
            tvId2,
            videoInfo.getTvId(),
            valuePage,
            random, videoInfo.getTvId(), videoInfo.getAlbumId(), videoInfo.getChannelId());

           // Emits the inflated XML string, or onError if the stream is null.
           downloadDanmu(format, e);

      }
    });
  }

  public void clearPages() {
    pages.clear();
  }

  public Map<String, String> getPageMap() {
    return pages;
  }

  /**
   * Parses a page string from loadDanmuPage or loadDanmuBySeek and emits the text of every content
   * element inside a bulletInfo element as one list, which may be empty.
   */
  public Observable<List<String>> loadDanmuList(String content) {
    return Observable.create(new ObservableOnSubscribe<List<String>>() {

      @Override public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
        List<String> data = new ArrayList<>();
        ArrayList elements = Jsoup.parse(content).getElementsByTag("bulletInfo").select("content");

        // Elements extends ArrayList of Element, so the raw cast holds.
        for (Element element : (ArrayList<Element>) elements) {
          data.add(element.text());
        }
        e.onNext(data);
      }
    });
  }
}
