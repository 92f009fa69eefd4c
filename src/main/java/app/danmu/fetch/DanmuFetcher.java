/*
 * Downloads the full danmaku of one episode, then answers lookups by playback time from an
 * in-memory map. fetchDanmu resolves the episode id to a cid through the season API, downloads the
 * compressed comment list, inflates it and parses every d element into danmuByTime. getDanmuAt
 * later reads that same map, so it only finds text after a fetch has filled it. The singleton
 * shares one map across callers, and each new fetch clears it first.
 */
package app.danmu.fetch;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.danmaku.HttpUtils;
import app.danmaku.UrlUtils;
import app.danmu2.YoukuDanmakuRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Fetches one episode's danmaku, then serves them by playback time. danmuByTime holds one text per
 * whole second, keyed by milliseconds as a string (for example "13000").
 */
public class DanmuFetcher {
    /**
     * Created lazily in getInstance with a double null check, so every caller of getInstance
     * shares one map.
     */
    public static DanmuFetcher instance;
    public String marker = "BZhanDm";

    /**
     * Keys are whole seconds times 1000 as decimal strings; when several comments fall in the same
     * second, the last one parsed wins.
     */
    public Map<String, String> danmuByTime = new HashMap<>();

    public static DanmuFetcher getInstance() {
        if (instance == null) {
            synchronized (YoukuDanmakuRepository.class) {
                if (instance == null) {
                    instance = new DanmuFetcher();
                }
            }
        }
        return instance;
    }

    public void clearMap() {
        danmuByTime.clear();
    }

    /**
     * Returns the cid of the first episode whose link contains epId as a substring, or null when
     * none matches; the JSON must have result.episodes, each with link and cid.
     */
    @Nullable
    public final String findCid(String seasonJson, String epId) {

        JSONObject object = JSON.parseObject(seasonJson);
        JSONObject result = object.getJSONObject("result");
        JSONArray episodes = result.getJSONArray("episodes");

        String cid = null;

        for (int m = 0; m < episodes.size(); m++) {
            JSONObject value = episodes.getJSONObject(m);
            String link = value.getString("link");
            if (link.contains(epId)) {
                cid = value.getString("cid");
                System.out.println(cid);
                break;
            }
        }

        return cid;
    }

    public Observable<List<String>> fetchDanmu(final String url) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                /**
                 * 1，移除缓存
                 * 2，解析出 ep_id
                 * 3，根据 ep_id，请求 https://api.bilibili.com/pgc/view/web/season?ep_id=VALUE 获得 cid
                 * 4，根据 oid = cid ，获得弹幕压缩流
                 * 5，解压成 弹幕xml，逐一解析
                 */

                clearMap();

                // The map is cleared before any network call, so a failed fetch leaves it empty
                // rather than holding the previous episode.
                String epId = UrlUtils.normalizePlayUrl(url);
                String seasonJson = HttpUtils.fetchBody("https://api.bilibili.com/pgc/view/web/season?ep_id=" + epId);

                String cid = findCid(seasonJson, epId);

                // A missing cid ends the stream with an error, and the comment list is never
                // requested.
                if (cid == null) {
                    emitter.onError(new Error("cid is null"));
                } else {
                    List<String> result = new ArrayList<>();

                    Response response = HttpUtils.executeUrl("https://api.bilibili.com/x/v1/dm/list.so?oid=" + cid);
                    if (response.isSuccessful()) {
                        // readBody reports its own failure to the emitter and returns null, so a
                        // null body simply skips parsing.
                        String body = readBody(response, emitter);

                        if (body != null) {
                            try {
                                for (Element element : Jsoup.parse(body).getElementsByTag("d")) {
                                    String p = element.attr("p");
                                    String fields[] = p.split(",");
                                    // The first comma-separated field of p is the time in seconds;
                                    // "12.6" rounds half-up to 13 and is stored under "13000",
                                    // while "12.4" goes to "12000".
                                    String time = fields[0];
                                    BigDecimal bigDecimal = new BigDecimal(time);
                                    int timeInt = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                    String dmtxt = element.text();
                                    // keyed by the rounded time in milliseconds
                                    danmuByTime.put("" + timeInt * 1000, dmtxt);
                                    result.add(dmtxt);
                                }
                                System.out.println(danmuByTime.toString());
                                // Completion is the only signal sent on success; the parsed texts
                                // are read back through danmuByTime.
                                emitter.onComplete();
                            } catch (Exception e) {
                                emitter.onError(new Error(e.getMessage()));
                            }
                        }
                    } else {
                        emitter.onError(new Error("dMresponse is 失败"));
                    }
                }
            }
        });
    }

    public Observable<List<String>> getDanmuAt(final long progress) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // An empty map, meaning nothing has been fetched, completes with no item.
                if (danmuByTime.size() == 0) {
                    emitter.onComplete();
                } else {
                    // Lookup is by exact key, so progress must be a whole multiple of 1000: 13000
                    // finds the comment stored for 13 s, while 13500 finds nothing and completes.
                    String dmtxt = danmuByTime.get("" + progress);
                    if (dmtxt != null) {
                        List<String> dmList = new ArrayList<>();
                        dmList.add(dmtxt);
                        emitter.onNext(dmList);
                    } else {
                        emitter.onComplete();
                    }
                }
            }
        });
    }

    /**
     * Inflates the compressed body and decodes it with the platform default charset; any failure
     * goes to emitter.onError and null is returned.
     */
    public final String readBody(Response response, ObservableEmitter<List<String>> emitter) throws IOException {
        try {
            byte[] bytes = UrlUtils.inflate(response.body().bytes());
            return new String(bytes);
        } catch (Exception e) {
            emitter.onError(new Error(e.getMessage()));
        }
        return null;
    }
}
