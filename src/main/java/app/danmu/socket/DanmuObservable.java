/*
 * Turns one live-room WebSocket connection into an Observable of ContentBean messages. Each
 * subscription builds a request from the client's room id and token, opens a socket whose
 * DanmuSocketListener forwards events to that subscriber, and stores the request and socket back
 * on the shared SocketDanmuClient.
 */
package app.danmu.socket;

import androidx.lifecycle.MutableLiveData;

import app.bean.content.ContentBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.SerialDisposable;

import java.util.List;

public class DanmuObservable extends Observable<ContentBean> {

    public final SocketDanmuClient socketClient;
    public final List list;
    public final MutableLiveData data;

    public DanmuObservable(SocketDanmuClient socketClient, List list, MutableLiveData data) {
        this.socketClient = socketClient;
        this.list = list;
        this.data = data;
    }

    @Override
    public void subscribeActual(Observer<? super ContentBean> observer) {
        // Disposing cancels the socket this subscription opens.
        SerialDisposable disposable = new SerialDisposable();
        // onSubscribe comes first so the observer holds a disposable even if setup throws; the
        // socket's cancel action is filled in only once the socket exists.
        observer.onSubscribe(disposable);
        try {
            socketClient.request = DanmuSocketHelper.buildRequest(socketClient.roomId, socketClient.token);
            socketClient.socket = socketClient.client.newWebSocket(socketClient.request, new DanmuSocketListener(this, observer));
            disposable.replace(Disposables.fromAction(socketClient.socket::cancel));
        } catch (Exception e) {
            // Setup failures arrive as an ordinary item, not onError, so the stream stays open.
            observer.onNext(new ContentBean("", "弹幕连接失败!!!" + e.getMessage()));
        }
    }
}
