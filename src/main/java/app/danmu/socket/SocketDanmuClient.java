/*
 * Holds the settings and shared state for one live room's danmaku socket and hands out
 * DanmuObservable instances that open the connection when subscribed. The observable and listener
 * read and write its public fields directly, so socket and request refer to the most recent
 * subscription.
 */
package app.danmu.socket;

import androidx.lifecycle.MutableLiveData;

import app.interceptor.RedirectInterceptor;

import app.bean.content.ContentBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public class SocketDanmuClient {

    public String roomId;//房间号
    public String token;//token

    public WebSocket socket;
    public Request request;
    public OkHttpClient client;

    public Timer timer;//计时器
    public ArrayList<String> danmuList;//弹幕列表
    public Boolean isFiltered;//是否有屏蔽词
    public Boolean connected;//是否连接成功
    public SocketDanmuClient(String roomId, String token) {
        // Every timeout is three seconds, and each request passes through RedirectInterceptor.
        client = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .addInterceptor(new RedirectInterceptor())
                .build();
        timer = new Timer();
        danmuList = new ArrayList<>();
        // Both flags start false; the listener later sets connected from its open, close and
        // failure callbacks.
        connected = isFiltered = false;
        this.roomId = roomId;
        this.token = token;
    }

    /**
     * Nothing connects here; each subscription to the returned Observable opens its own socket.
     */
    public Observable<ContentBean> connect(final List<ContentBean> list, final MutableLiveData<Integer> data, final ArrayList<String> titleFilterList) {
        return new DanmuObservable(this, list, data);
    }

}
