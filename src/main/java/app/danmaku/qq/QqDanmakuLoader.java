/*
 * Loads bullet-comment text for a video with blocking HTTP calls inside RxJava Observables,
 * choosing the path by a type code. Type 0 fetches the segment index, rebuilds the shared pages
 * map from it, picks the segment for a play time and fetches that segment. Types 8002 and 8003
 * fetch a segment whose name the caller already holds. QqSegmentUtils reads the same map through
 * getInstance, so it can resolve keys only after a type 0 load has filled the index.
 */
package app.danmaku.qq;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.danmaku.HttpUtils;
import app.util.NearestKeyFinder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QqDanmakuLoader {
    public static QqDanmakuLoader instance;
    /**
     * Index keys as strings mapped to segment names; cleared at the start of every
     * loadDanmakuByVid.
     */
    public Map<String, String> pages;

    public QqDanmakuLoader() {
        pages = new HashMap<>();
    }

    public static QqDanmakuLoader getInstance() {
        if (instance == null) {
            synchronized (QqDanmakuLoader.class) {
                if (instance == null) instance = new QqDanmakuLoader();
            }
        }
        return instance;
    }

    /**
     * @param mId  vid
     * @param time play time
     */
    public Observable<List<String>> loadDanmaku(final String mId, final String tid, final long time, final int type) {

        switch (type) {
            case 0:
                return loadDanmakuByVid(mId, time, type);
            case 8002:
            case 8003:
                return loadDanmakuByTid(mId, tid);
            default:
                // Any other type yields null instead of an Observable, so a caller must check
                // before subscribing.
                return null;
        }
    }

    public Observable<List<String>> loadDanmakuByVid(final String mId, final long time, final int type) {

        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // Clearing first keeps an earlier video's keys out of the nearest-key search
                // below.
                pages.clear();
                String url = "https://dm.video.qq.com/barrage/base/" + mId;
                String body = HttpUtils.fetchBody(url);
                try {
                    JSONObject json = new JSONObject(body);
                    JSONObject indexJson = json.getJSONObject("segment_index");
                    Iterator<String> indexKeys = indexJson.keys();
                    while (indexKeys.hasNext()) {
                        String t = indexKeys.next();
                        String page = indexJson.getJSONObject(t).getString("segment_name");
                        pages.put(t, page);
                    }
                    String tId = getPageForTime(time);
                    // fetchSegments returns null only after it has sent onError itself, so in that
                    // case nothing is emitted here.
                    List dmContent = fetchSegments(mId, tId, emitter);
                    if (dmContent != null) {
                        emitter.onNext(dmContent);
                    }
                } catch (Exception e) {
                    // Catches only failures in reading the index; segment failures are reported
                    // inside fetchSegments and never reach this block.
                    emitter.onError(new Throwable("dmlog: 弹幕url加载失败 : " + e.getMessage()));
                }

            }


        });
    }

    public Observable<List<String>> loadDanmakuByTid(final String mId, final String tid) {

        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                List segments = fetchSegments(mId, tid, emitter);
                // A null list means onError was already sent, and the emitter ignores this
                // onComplete once it has terminated.
                if (segments == null) {
                    emitter.onComplete();
                } else {
                    emitter.onNext(segments);
                }
            }


        });
    }

    public final List<String> fetchSegments(String mId, String tid, ObservableEmitter<List<String>> emitter) {
        // Blocks the subscribing thread on the HTTP call; the emitter is used only to report a
        // parse error before the method returns null.
        String body = HttpUtils.fetchBody("https://dm.video.qq.com/barrage/segment/" + mId + "/" + tid);
        try {
            List<String> dmContent = new ArrayList<>();
            JSONObject root = new JSONObject(body);
            JSONArray dmArr = root.getJSONArray("barrage_list");
            for (int i = 0; i < dmArr.length(); i++) {
                JSONObject dmObj = dmArr.getJSONObject(i);
                String content = dmObj.getString("content");
                dmContent.add(content);
            }
            return dmContent;
        } catch (Exception e) {
            emitter.onError(new Error(e.getMessage()));
        }
        return null;
    }

    public Map<String, String> getPages() {
        return pages;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final String getPageForTime(long time) {
        // Position 0 reads the "0" key directly and gives null if the index lacks it; any other
        // position takes the entry under the key NearestKeyFinder.findClosestKey returns for the
        // position cast to int.
        if (time == 0) return pages.get("0");
        int approximate = NearestKeyFinder.findClosestKey((int) time, pages);
        return pages.get(approximate + "");
    }

}
