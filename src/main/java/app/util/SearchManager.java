/*
 * A lazily created singleton. Its search fetches the Tencent Video search page for a title on an
 * IO thread, parses it with QqVideoParser and delivers the PlaySource to the consumer on the main
 * thread.
 */
package app.util;

import app.danmaku.HttpUtils;
import app.util.qq.QqVideoParser;

import java.net.URLEncoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 实时同步的资源搜索: looks a title up on Tencent Video and hands the episodes found
 * (QqVideoParser.PlaySource) to the consumer on the main thread.
 */
public class SearchManager {

    public static final String QQ_SEARCH_URL = "https://v.qq.com/x/search/?q=";

    private static SearchManager instance;

    public static synchronized SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    public void search(String name, Consumer<Object> consumer) {
        // Errors anywhere in the chain are only printed, and the consumer is not called. The
        // Disposable is dropped, so a search can't be cancelled.
        Observable.fromCallable(() -> {
                    // The title is URL-encoded as UTF-8, so spaces become '+'.
                    String url = QQ_SEARCH_URL + URLEncoder.encode(name, "UTF-8");
                    return QqVideoParser.parse(HttpUtils.fetchBody(url), url);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }
}
