/*
 * Relays OkHttp WebSocket events for one subscription into its observer as ContentBean status
 * items, and hands raw frames to DanmuSocketHelper. It reads the room id, token, timer and filter
 * state from the shared SocketDanmuClient and keeps its connected flag in step with the socket's
 * lifecycle.
 */
package app.danmu.socket;

import app.bean.content.ContentBean;

import io.reactivex.Observer;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class DanmuSocketListener extends WebSocketListener {

    public final DanmuObservable observable;
    public final Observer observer;

    public DanmuSocketListener(DanmuObservable observable, Observer observer) {
        this.observable = observable;
        this.observer = observer;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        // Both close and failure clear connected and report a status item instead of ending the
        // stream.
        observable.socketClient.connected = false;
        observer.onNext(new ContentBean("", "断开连接!!!"));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        observable.socketClient.connected = false;
        observer.onNext(new ContentBean("", "弹幕连接失败!!!" + t.getMessage()));
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        // Binary and text frames go to separate helper methods with the same arguments, including
        // the subscriber's list and LiveData.
        DanmuSocketHelper.handleBinaryMessage(observable.socketClient.roomId, bytes, observable.list, observable.data, observable.socketClient.danmuList, observable.socketClient.isFiltered, observer);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // connected is set and success reported before login is sent, so the flag is true even if
        // the login later fails.
        observable.socketClient.connected = true;
        observer.onNext(new ContentBean("", "弹幕连接成功"));

        // Login takes the room id and token, plus the client's shared timer.
        DanmuSocketHelper.sendLogin(webSocket, observable.socketClient.roomId, observable.socketClient.token,observable.socketClient.timer);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        DanmuSocketHelper.handleTextMessage(observable.socketClient.roomId, text, observable.list, observable.data, observable.socketClient.danmuList, observable.socketClient.isFiltered, observer);
    }

}
