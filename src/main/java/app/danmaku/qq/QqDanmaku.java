/*
 * Fetches segmented bullet-comment data through the callback-based HttpClient and wraps each
 * request in an RxJava Observable. loadPageIndex requests a video's segment index and fills the
 * shared pages map with index key to segment name. loadDanmaku requests one segment by video id
 * and segment name and emits its content strings. Both follow the same pattern: subscribe builds a
 * request, registers success, failure and error callbacks and executes it, and only those
 * callbacks drive the emitter.
 */
package app.danmaku.qq;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.request.callback.SuccessCallback;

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

public class QqDanmaku {
    /**
     * Filled by loadPages and not cleared anywhere in this class, so a later video's index adds to
     * or overwrites the keys left by an earlier one.
     */
    public Map<String, String> pages;
    public static QqDanmaku instance;

    public QqDanmaku() {
        pages = new HashMap<>();
    }

    public static QqDanmaku getInstance() {
        if (instance == null) {
            synchronized (QqDanmaku.class) {
                if (instance == null) instance = new QqDanmaku();
            }
        }
        return instance;
    }

    public Observable<Map<String, String>> loadPageIndex(final String vid) {
        return Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                // The request starts only when something subscribes, and each subscription sends a
                // new request.
                loadPages(vid, emitter);
            }
        });
    }
    /**
     * vid is appended to the base path as the video id. Results arrive through HttpClient
     * callbacks, not on the subscribe call itself.
     */
    public final void loadPages(String vid, final ObservableEmitter<Map<String, String>> emitter) {
        RequestBuilder builder = HttpClient.builder();
        builder.url("https://dm.video.qq.com/barrage/base/" + vid);
        // The parameter map is empty; the video id travels only in the path.
        builder.params(new HashMap());
        builder.success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = new JSONObject(body);
                            // segment_index must be an object in which each key maps to an object
                            // holding segment_name; a missing key or field throws and is reported
                            // through the catch below.
                            JSONObject indexJson = json.getJSONObject("segment_index");
                            Iterator<String> indexKeys = indexJson.keys();
                            while (indexKeys.hasNext()) {
                                String time = indexKeys.next();
                                String page = indexJson.getJSONObject(time).getString("segment_name");
                                pages.put(time, page);
                            }
                            // Emits the shared map object itself, holding every entry gathered so
                            // far and not just this response.
                            emitter.onNext(pages);
                        } catch (Exception e) {
                            emitter.onError(new Error("加载弹幕失败 Exception" + e.getMessage()));
                        }
                    }
                });
        builder.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // A failure carries no detail, while the error callback below passes on
                        // the code and message the client reports.
                        emitter.onError(new Throwable("弹幕加载失败"));
                    }
                });
        builder.error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        emitter.onError(new Error("弹幕加载失败 code :" + code + " msg:" + msg));
                    }
                });
        builder.build().execute();

    }

    public Observable<List<String>> loadDanmaku(final String mId, final String tid) {

        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                loadSegment(mId, tid, emitter);
            }

        });
    }

    /**
     * A successful parse reaches the emitter as onNext; a parse failure, onFailure and onError as
     * onError, as in loadPages.
     */
    public final void loadSegment(String mId, String tid, ObservableEmitter<List<String>> emitter) {
        RequestBuilder builder = HttpClient.builder();
        builder.url("https://dm.video.qq.com/barrage/segment/" + mId + "/" + tid);
        builder.params(new HashMap());
        builder.success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            List<String> dmContent = new ArrayList<>();
                            JSONObject root = new JSONObject(body);
                            // Each barrage_list entry must have content; one entry without it
                            // makes getString throw, and the whole segment is reported as an error
                            // instead of a partial list.
                            JSONArray dmArr = root.getJSONArray("barrage_list");
                            for (int i = 0; i < dmArr.length(); i++) {
                                JSONObject dmObj = dmArr.getJSONObject(i);
                                String content = dmObj.getString("content");
                                dmContent.add(content);
                            }
                            emitter.onNext(dmContent);
                        } catch (Exception e) {
                            emitter.onError(new Error("加载弹幕失败 Exception" + e.getMessage()));
                        }
                    }
                });
        builder.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        emitter.onError(new Throwable("弹幕加载失败"));
                    }
                });
        builder.error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        emitter.onError(new Error("弹幕加载失败 code :" + code + " msg:" + msg));
                    }
                });
        builder.build().execute();
    }

}
