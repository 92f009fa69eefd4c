/*
 * Fetches danmaku comment text for one video from a remote server in one blocking pass.
 * loadDanmuBySeek scrapes a tvid from a page, fetchVideoInfo turns it into a VideoInfo2 and stores
 * it, and fetchDanmuPage maps the seek position to a 300-second page, downloads that page's
 * zlib-compressed XML and returns the text of each content element. SeekResolver reads the pages
 * map and videoInfo on the shared instance. loadDanmuPage needs videoInfo to be set before it
 * runs. Failures are reported through the RxJava emitter passed down the chain.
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

public class DanmuFetcher {

  /**
   * Shared instance created lazily by getInstance; SeekResolver and the page lookup in
   * fetchDanmuPage read their state from it.
   */
  public static DanmuFetcher instance;

  /**
   * Last video info stored by fetchVideoInfo; null until then, and loadDanmuPage dereferences it.
   */
  public VideoInfo2 videoInfo;

  /**
   * Maps a page's start in milliseconds, as a string, to its page number as a string; rebuilt on
   * each fetchDanmuPage call.
   */
  public Map<String, String> pages;

  public DanmuFetcher() {
    new Handler(Looper.myLooper());
    pages = new HashMap<>();
  }

  /**
   * Thin alias used when building the rn query value.
   */
  public static String randomDigits(double len) {
    return generateRandomNumber(len);
  }

  /**
   * 生成 len 位随机数
   */
  public static String generateRandomNumber(double len) {
    // For len 16, min is 10^15 and max is 10^16 - 1, so the result lies in [min, max) with 16
    // digits before the point; with len 2 it falls between 10 and just under 99.
    double min = Math.pow(10, len - 1);
    double max = Math.pow(10, len) - 1;
    double range = max - min;
    //Math.random()大于等于 0.0 且小于 1.0 的伪随机 double 值
    double result = (Math.random() * range) + min;

    NumberFormat format = NumberFormat.getInstance();
    // Grouping is off so the digits come out without separators; other locale formatting of the
    // default instance still applies.
    format.setGroupingUsed(false);
    return format.format(result);
  }


  /**
   * Static bridge that lets the anonymous subscriber in loadDanmuBySeek call the instance method
   * with the same emitter.
   */
  public static List fetchDanmuList(DanmuFetcher fetcher, ObservableEmitter emitter, VideoInfo2 videoInfo, int seekBar) {
    return fetcher.fetchDanmuPage(emitter,videoInfo,seekBar);
  }

  @RequiresApi(api = Build.VERSION_CODES.N)
  public final List<String> fetchDanmuPage(ObservableEmitter<List<String>> e, VideoInfo2 videoInfo, int seekBar) {
    // Cleared first so pages from a previous video don't remain. A duration of 1000 s gives keys
    // "0", "300000", "600000" and "900000" for pages 1 to 4.
    clearPages();
    List<String> data = new ArrayList<>();

    // Left-pads the id with zeros and takes its last four characters as two path parts: tvId
    // 1234567 gives 45 and 67, and a short id 7 gives 00 and 07.
    String tvId = "0000" + videoInfo.getTvId();
    int length = tvId.length();
    String tvId1 = tvId.substring(length - 4, length - 2);
    String tvId2 = tvId.substring(length - 2);
    // 随机给了16位的数字，0.开头
    String random = "0." + generateRandomNumber(16);

    // 每 300 秒一页，进度（毫秒）对应页数
    int pageCount = videoInfo.getDuration() / 300 + 1;
    // Integer division: a 600-second video gives pageCount 3, so keys 0, 300000 and 600000 map to
    // pages 1, 2 and 3; keys step in milliseconds while duration is in seconds.
    int pageStart = 0;
    for (int i = 1; i <= pageCount; i++) {
      pages.put(pageStart + "", i + "");
      pageStart = pageStart + 1000 * 300;
    }

    // The lookup reads the singleton's map, which is the one just filled only when this method
    // runs on getInstance(). An exact key such as 300000 gives page 2 directly.
    String valuePage = getInstance().getPages().get(seekBar + "");
    // Position 0 always requests page 1, even if the map were empty.
    if (seekBar == 0) {
      valuePage = "1";
    } else if (valuePage == null) {
      // Otherwise the key returned by NearestKeyFinder.findClosestKey is looked up again to get
      // its page number.
      int approximate = NearestKeyFinder.findClosestKey(seekBar, getInstance().getPages());
      valuePage = getInstance().getPages().get(approximate + "");
    }

    // Builds the page URL from the two path parts, the id, the page number and the random rn
    // value, with id, album and channel repeated as query parameters.
    String format = String.format(
        "http://cmts.iqiyi.com/bullet/%s/%s/%s_300_%s.z?rn=%s&business=danmu&is_iqiyi=true&is_video_page=true&tvid=%s&albumid=%s&categoryid=%s&qypid=01010021010000000000",
        tvId1,
        tvId2,
        videoInfo.getTvId(),
        valuePage,
        random, videoInfo.getTvId(), videoInfo.getAlbumId(), videoInfo.getChannelId());

    // Returns the inflated text, or null after onError has been sent on e.
    String content = downloadDanmu(format, e);


        // Collects the text of content elements under bulletInfo elements in document order;
        // Elements extends ArrayList of Element, so the cast holds.
        ArrayList elements = Jsoup.parse(content).getElementsByTag("bulletInfo").select("content");
        for (Element element : (ArrayList<Element>) elements) {
          data.add(element.text());
        }
    return data;
  }

  /**
   * Runs the whole chain inside one subscription: page body, tvid, video info, then the page for
   * seekBar.
   */
  public Observable<List<String>> loadDanmuBySeek(String url, int seekBar) {
    return Observable.create(new ObservableOnSubscribe<List<String>>() {
      @RequiresApi(api = Build.VERSION_CODES.N)
      @Override public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
        //首先获取 tvId
        String content = HttpUtils.fetchBody(url);
        String tvId = "";
        try {
          // Takes the first tvid value in the page body; no match or an empty capture sends
          // onError instead.
          String regEx = "tvid\":(.+?),";
          Pattern p = Pattern.compile(regEx);
          Matcher m = p.matcher(content);
          if (m.find()) {
            tvId = m.group(1);
          }
          if (tvId == null || tvId.isEmpty()) {
            e.onError(new Throwable("tvId is null"));
          } else {
            VideoInfo2 iqiyiinfoBean = fetchVideoInfo(tvId, e);
            // A null result means fetchVideoInfo already called onComplete on e. Only a non-empty
            // list is emitted.
            if (iqiyiinfoBean != null) {
              List dataList = fetchDanmuList(DanmuFetcher.this,e,iqiyiinfoBean, seekBar);
              if (dataList.size() != 0) {
                e.onNext(dataList);
              }
              return;
            }
            e.onComplete();
          }
        } catch (Exception ex) {
        }

      }
    });
  }



  public Observable<List<String>> loadDanmuPage(String page) {
    return Observable.create(new ObservableOnSubscribe<List<String>>() {
      @Override public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
        // Requires videoInfo to have been set beforehand; page is the page number in the file
        // name.
        String tvId = "0000" + videoInfoOf(DanmuFetcher.this).getTvId();
        int length = tvId.length();
        String tvId1 = tvId.substring(length - 4, length - 2);
        String tvId2 = tvId.substring(length - 2);
        // 随机给了16位的数字，0.开头
        String random = "0." + randomDigits(16);
        String format = String.format(
            "http://cmts.iqiyi.com/bullet/%s/%s/%s_300_%s.z?rn=%s&business=danmu&is_iqiyi=true&is_video_page=true&tvid=%s&albumid=%s&categoryid=%s&qypid=01010021010000000000",
            tvId1,
            tvId2,
            videoInfoOf(DanmuFetcher.this).getTvId(),
            page,
            random, videoInfoOf(DanmuFetcher.this).getTvId(), videoInfoOf(DanmuFetcher.this).getAlbumId(), videoInfoOf(
                DanmuFetcher.this).getChannelId());
        String content = downloadDanmu(format, e);
        // null means downloadDanmu has already called onError on this emitter, so this one is
        // dropped.
        if (content == null) {
          e.tryOnError(new Throwable("is  null"));
        } else {
          List<String> data = new ArrayList<>();
          ArrayList elements = Jsoup.parse(content)
              .getElementsByTag("bulletInfo")
              .select("content");
          for (Element element : (ArrayList<Element>) elements) {
            data.add(element.text());
          }
          e.onNext(data);
        }
      }
    });
  }

  public VideoInfo2 getVideoInfo() {
    return videoInfo;
  }


  public void clearPages() {
    pages.clear();
  }

  public Map<String, String> getPages() {
    return pages;
  }



  /**
   * Static accessor used from the anonymous subscriber in loadDanmuPage.
   */
  public static VideoInfo2 videoInfoOf(DanmuFetcher danmuFetcher) {
    return danmuFetcher.videoInfo;
  }

  /**
   * Double-checked lazy creation locking on the QqDanmaku class; later calls return the same
   * instance while the field stays set.
   */
  public static DanmuFetcher getInstance() {
    if (instance == null) {
      synchronized (QqDanmaku.class) {
        if (instance == null) {
          instance = new DanmuFetcher();
        }
      }
    }
    return instance;
  }

  /**
   * 下载弹幕
   */
  public String downloadDanmu(String url, ObservableEmitter<List<String>> e) {
    // A null stream means the request produced nothing; the error goes to e and null is returned
    // for the caller to check.
    InputStream inputStream = HttpUtils.fetchStream(url);
    if (inputStream != null) {
      byte[] result = inflate(inputStream);
      // Decoded with the platform default charset.
      return new String(result);
    }
    e.onError(new Error("失败"));
    return null;
  }

  /**
   * Reads a zlib stream through InflaterInputStream into memory in chunks of up to 1024 bytes
   * until read reports end of data. An IOException is printed and the bytes gathered so far are
   * returned, so a broken stream gives partial or empty output rather than an exception.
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

  public VideoInfo2 fetchVideoInfo(String tvId, ObservableEmitter<List<String>> e) {
    try {
      String content;
      // The response is a JavaScript assignment; stripping the var tvInfoJs= prefix leaves the
      // JSON object.
      String url = "http://mixer.video.iqiyi.com/jp/mixin/videos/" + tvId;

      content = HttpUtils.fetchBody(url);
      content = content.replace("var tvInfoJs=", "");
      JSONObject jsonObject = JSON.parseObject(content);

      String albumId = jsonObject.getString("albumId");
      String channelId = jsonObject.getString("channelId");
      // getIntValue gives 0 when duration is missing, which later yields a single page.
      int duration = jsonObject.getIntValue("duration");
      VideoInfo2 build = new VideoInfo2(tvId, albumId, channelId, duration);
      // Stored so loadDanmuPage and SeekResolver see the latest video info.
      setVideoInfo(build);
      return build;
    } catch (Exception ex) {
      // Any failure completes the emitter and returns null, which loadDanmuBySeek takes as the end
      // of the chain.
      e.onComplete();
      return null;
    }
  }

  public void setVideoInfo(VideoInfo2 videoInfo) {
    this.videoInfo = videoInfo;
  }
}
