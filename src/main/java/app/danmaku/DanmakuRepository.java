/*
 * Picks a danmaku source from the host in the video URL and returns its comment strings as an
 * RxJava Observable, delivered on the Android main thread. getDanmakuObservable routes each host
 * to its site loader; it gives an empty Observable when a site helper answers with the -1 marker,
 * and null when no host matches. loadDanmaku subscribes to that Observable. An upstream error
 * becomes a one-item list and sets connectionFailed, which blocks every later loadDanmaku call
 * until resetConnectionFailed or setConnectionFailed(false).
 */
package app.danmaku;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.danmu.DanmuFetcher;
import app.danmu.SeekResolver;
import app.danmaku.mgtv.MgtvDanmaku;
import app.danmaku.mgtv.MgtvPageUtils;
import app.danmaku.qq.QqDanmaku;
import app.danmaku.qq.QqDanmakuLoader;
import app.danmaku.qq.QqSegmentUtils;
import app.danmu2.YoukuDanmakuRepository;
import app.danmu2.YoukuTimeConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DanmakuRepository {

    public static DanmakuRepository instance;

    /**
     * Creates the instance on the first call; the second null check inside the lock stops a thread
     * that waited on the lock from creating another one.
     */
    public static DanmakuRepository getInstance() {
        if (instance == null) {
            synchronized (QqDanmaku.class) {
                if (instance == null) {
                    instance = new DanmakuRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Set after a failed request; while it is true, loadDanmaku returns without fetching or
     * calling back.
     */
    public boolean connectionFailed;


    /**
     * Emits one list holding text four times, or an empty list for null text, and never signals
     * completion.
     */
    public final Observable<List<String>> createListObservable(String text) {

        final List<String> list = new ArrayList<>();
        if (text != null) {
            list.add(text);
            list.add(text);
            list.add(text);
            list.add(text);
        }
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                emitter.onNext(list);
            }
        });
    }

    /**
     * Completes without emitting, so a subscriber's list callback is never called; used when a
     * site helper returns the -1 marker.
     */
    public final Observable<List<String>> createEmptyObservable() {

        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                emitter.onComplete();
            }
        });
    }

    /**
     * Routes on the first host substring that matches, in the order youku, iqiyi, v.qq, bilibili,
     * mgtv. For iqiyi, bilibili and mgtv, type 0 loads from url or key directly, and other types
     * first resolve a page; any other host returns null.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final Observable<List<String>> getDanmakuObservable(String url, long key, int type) {
        Observable<List<String>> listObservable;
        // Removes a fixed query fragment so the loaders see the URL without it; url must be
        // non-null here.
        url = UrlUtils.stripTrackingParam(url);
        if (url.contains("youku.com")) {
            int mat = YoukuTimeConverter.convertTime(key, type);
            if (mat == -1) {
                listObservable=createEmptyObservable();
            } else {
                listObservable = YoukuDanmakuRepository.getInstance().fetchDanmu(url, mat);
            }
        } else if (url.contains("iqiyi.com")) {

            String valuePage;
            if (type == 0) {
                listObservable = DanmuFetcher.getInstance().loadDanmuBySeek(url, (int) key);
            } else {
                valuePage = SeekResolver.resolvePage(key, type);
                // Either the -1 marker or null from the resolver yields an empty Observable.
                if ("-1".equals(valuePage) || valuePage == null) {
                    listObservable = createEmptyObservable();
                } else {
                    listObservable = DanmuFetcher.getInstance().loadDanmuPage(valuePage);
                }
            }
        } else if (url.contains("v.qq.com")) {

            String mId = QqSegmentUtils.extractFileId(url);
            String tid = QqSegmentUtils.getSegmentKey(key, type);
            if ("-1".equals(tid)) {
                listObservable = createEmptyObservable();
            } else {
                // A null segment key makes the QQ loader use type 0, while only -1 yields an empty
                // Observable.
                if (tid == null) {
                    type = 0;
                }
                listObservable = QqDanmakuLoader.getInstance().loadDanmaku(mId, tid, key, type);
            }
        } else if (url.contains("bilibili.com")) {

            if (type == 0) {
                // Fully qualified because a different DanmuFetcher class is imported for iqiyi.
                listObservable = app.danmu.fetch.DanmuFetcher.getInstance().fetchDanmu(url);
            } else {
                listObservable = app.danmu.fetch.DanmuFetcher.getInstance().getDanmuAt(key);
            }

        } else if (url.contains("mgtv.com")) {

            if (type == 0) {
                listObservable = MgtvDanmaku.getInstance().loadDanmaku(url, key);
            } else {
                String page = MgtvPageUtils.findPage(type, key);
                // Only the -1 marker is checked here; equals is called on page, so findPage must
                // return a non-null value.
                if (page.equals("-1")) {
                    listObservable = createEmptyObservable();
                } else {
                    listObservable = MgtvDanmaku.getInstance().loadDanmakuPage(page);
                }
            }

        } else {
            // Unknown hosts return null; loadDanmaku then shows the unsupported-source tip for
            // type 0 and does nothing for other types.
            listObservable = null;
        }
        return listObservable;
    }

    /**
     * Fetches on the computation scheduler and calls callback on the main thread; does nothing
     * while connectionFailed is true.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void loadDanmaku(String url, long key, int type, Consumer<List<String>> callback, Consumer<Throwable> error) {
        if (!connectionFailed) {
            // A source without an official page (null url) has no danmaku, like an unknown site.
            Observable<List<String>> listObservable = url == null ? null : getDanmakuObservable(url, key, type);

            if (listObservable != null) {
                listObservable
                        .subscribeOn(Schedulers.computation())
                        .onErrorReturn(new Function<Throwable, List<String>>() {
                            @Override
                            public List<String> apply(Throwable throwable) throws Exception {
                                // Upstream errors become a list holding only the error message, so
                                // callback receives it and the error consumer does not.
                                List<String> objects = new ArrayList<>();
                                // 出错后标记连接失败，之后不再请求弹幕
                                connectionFailed = true;
                                objects.add(throwable.getMessage());
                                return objects;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback, error);

            } else if (type == 0) {

                // Builds a five-item list: the map inserts the tip at index 0, ahead of four
                // copies of the unsupported-source message.
                createListObservable("当前源暂时不支持弹幕。当前版本支持【腾讯】【爱奇艺】【优酷】【芒果】【B站】")
                        .map(new Function<List<String>, List<String>>() {

                            public List<String> addTip(List<String> list) throws Exception {
                                list.add(0, "温馨提示:视频播放不了,请点击『切换源』，可以解决90%的问题!!!");
                                return list;
                            }

                            @Override
                            public List<String> apply(List<String> list) throws Exception {
                                return addTip(list);
                            }

                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback, error);
            }
        }
    }

    /**
     * Clears the failure flag so the next loadDanmaku call fetches again.
     */
    public void resetConnectionFailed() {
        setConnectionFailed(false);
    }

    public void setConnectionFailed(boolean connectionFailed) {
        this.connectionFailed = connectionFailed;
    }
}
