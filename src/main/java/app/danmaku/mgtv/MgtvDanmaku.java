/*
 * Loads bullet-comment text for one video in one-minute pages through a single shared instance.
 * loadDanmaku clears the page map and derives cid and vid from the page URL. It then fetches a
 * cdn_version from a control endpoint, rebuilds the map from the minute count held in
 * MgtvPageUtils, picks a page for timeKey and emits the content strings of that page's JSON file.
 * loadDanmakuPage fetches a further page and depends on the cdnVersion the last loadDanmaku
 * stored, so it must run after one. MgtvPageUtils.findPage reads the same map back through
 * getInstance, so the map is state shared by both classes.
 */
package app.danmaku.mgtv;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import app.danmaku.HttpUtils;
import app.danmaku.qq.QqDanmaku;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MgtvDanmaku {
    /**
     * Created lazily by getInstance; MgtvPageUtils.findPage reaches pages through this instance,
     * so every load and every lookup works on one map.
     */
    public static MgtvDanmaku instance;
    //for mgtv
    public Map<String, String> pages;
    /**
     * Set by each loadDanmaku subscription, and null when the control response lacks cdn_version;
     * it forms the directory part of every page file URL.
     */
    public String cdnVersion;

    public MgtvDanmaku() {
        new Handler(Looper.myLooper());
        // Keys are minute offsets in milliseconds as strings ("0", "60000", ...), values are
        // 1-based page numbers as strings.
        pages = new HashMap<>();
    }

    public static MgtvDanmaku getInstance() {
        if (instance == null) {
            synchronized (QqDanmaku.class) {
                if (instance == null) instance = new MgtvDanmaku();
            }
        }
        return instance;
    }

    //清空分页信息 用于重新加载弹幕
    public void clearPages() {
        pages.clear();
    }

    //获取cdnVersion 这个参数在弹幕的请求链接里面是必须参数
    public final String parseCdnVersion(String url) {
        // A failed parse or a missing data object makes this method return null, which loadDanmaku
        // turns into onError.
        String result = HttpUtils.fetchBody(url);
        try {
            JSONObject object = JSON.parseObject(result);
            return object.getJSONObject("data").getString("cdn_version");
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    //输入视频链接请求弹幕列表
    public Observable<List<String>> loadDanmaku(final String url, final long timeKey) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                //切换弹幕的时候需要清空下分页
                clearPages();
                String cid = MgtvPageUtils.extractCid(url);
                String vid = MgtvPageUtils.extractFileId(url);
                String tUrl = "https://galaxy.bz.mgtv.com/getctlbarrage?version=3.0.0&vid=" + vid + "&cid=" + cid;
                // Stored on the instance; loadDanmakuPage reuses whatever value the last
                // loadDanmaku left here.
                cdnVersion = parseCdnVersion(tUrl);
                // A null version ends the load with onError before the map is built, so pages
                // stays empty after the clear above.
                if (cdnVersion == null) {
                    emitter.onError(new Throwable("cdnVersion is null"));
                } else {
                    int minutes = 0;

                    //初始化弹幕的分页信息 0-1分钟  1-2分钟...
                    for (int i = 1; i <= MgtvPageUtils.getDurationMinutes(); i++) {
                        pages.put(minutes + "", i + "");
                        minutes += 60000;
                    }

                    //芒果tv的弹幕分页信息是根据时间区间规划的分页数据。
                    //根据当前时间找到应该加载哪一个区间的弹幕
                    String page = MgtvPageUtils.findPage(0, timeKey);
                    String dmInfoUrl = "https://bullet-ali.hitv.com/" + cdnVersion + "/" + page + ".json";
                    String body = HttpUtils.fetchBody(dmInfoUrl);
                    List<String> dms = new ArrayList<>();

                    //处理下弹幕数据成相对应的list返回
                    JSONArray items = JSON.parseObject(body).getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < items.size(); i++) {
                        JSONObject dm = items.getJSONObject(i);
                        dms.add(dm.getString("content"));
                    }
                    emitter.onNext(dms);
                }
            }
        });
    }


    /**
     * page is used directly as the file name. This method does not fetch cdnVersion and does not
     * clear pages first, so puts overwrite keys of the same minute.
     */
    public Observable<List<String>> loadDanmakuPage(final String page) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // Writes the same minute keys as loadDanmaku; keys from an earlier, longer minute
                // count are left in place.
                int minutes = 0;
                for (int i = 1; i <= MgtvPageUtils.getDurationMinutes(); i++) {
                    pages.put(minutes + "", i + "");
                    minutes += 60000;
                }
                String dmInfoUrl = "https://bullet-ali.hitv.com/" + cdnVersion + "/" + page + ".json";
                String body = HttpUtils.fetchBody(dmInfoUrl);
                List<String> dms = new ArrayList<>();
                JSONArray items = JSON.parseObject(body).getJSONObject("data").getJSONArray("items");
                for (int i = 0; i < items.size(); i++) {
                    JSONObject dm = items.getJSONObject(i);
                    dms.add(dm.getString("content"));
                }
                emitter.onNext(dms);
            }
        });
    }

    /**
     * Returns the live map rather than a copy, so findPage sees every later rebuild.
     */
    public Map<String, String> getPages() {
        return pages;
    }
}
