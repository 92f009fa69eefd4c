/*
 * Builds and reads danmu frames over an OkHttp WebSocket. buildRequest picks the server, and
 * sendLogin sends the login and join messages and starts a heartbeat on the caller's Timer. Each
 * binary frame received goes to handleBinaryMessage, which splits it into bodies.
 * handleTextMessage then parses each body with parse and passes chat messages on. The class keeps
 * no state: the chat list, LiveData, block words and Observer all come from the caller on every
 * call.
 */
package app.danmu.socket;

import androidx.lifecycle.MutableLiveData;

import app.bean.content.ContentBean;

import io.reactivex.Observer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.WebSocket;

import okio.ByteString;

/**
 * 直播间弹幕协议：消息体是 "key@=value/" 串（值里的 "/" 写作 "@S"，"@" 写作 "@A"），
 * 二进制帧外面包一层头：两个相同的长度（小端 4 字节，等于 8 + 消息体 + 结尾的 0），
 * 类型（小端 2 字节，客户端发 689，服务端回 690），加密和保留各 1 字节。
 * token 是平台名（"huya" 或 "douyu"），决定连哪个弹幕服务器。
 */
public class DanmuSocketHelper {

    public static final short CLIENT_TYPE = 689;
    public static final long HEARTBEAT_MS = 45 * 1000;

    public static Request buildRequest(String roomId, String token) {
        String url = "huya".equals(token) ? "wss://cdnws.api.huya.com/" : "wss://danmuproxy.douyu.com:8506/";
        return new Request.Builder().url(url).build();
    }

    /**
     * 登录房间、加入弹幕组，并用 timer 每 45 秒发一次心跳。
     */
    public static void sendLogin(final WebSocket webSocket, String roomId, String token, Timer timer) {
        webSocket.send(pack("type@=loginreq/roomid@=" + roomId + "/"));
        webSocket.send(pack("type@=joingroup/rid@=" + roomId + "/gid@=-9999/"));
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // send returns false once the socket is closing or closed. Then only this
                // heartbeat task is cancelled; the Timer itself stays with the caller.
                if (!webSocket.send(pack("type@=mrkl/"))) {
                    cancel();
                }
            }
        }, HEARTBEAT_MS, HEARTBEAT_MS);
    }

    public static ByteString pack(String body) {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        // length counts the 8 header bytes after the first length field, the UTF-8 body and the
        // closing 0, but not the first length itself. For example, "type@=mrkl/" is 11 bytes, so
        // length is 20 and the whole frame is 24 bytes.
        int length = 8 + data.length + 1;
        ByteBuffer buffer = ByteBuffer.allocate(4 + length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(length).putInt(length).putShort(CLIENT_TYPE).put((byte) 0).put((byte) 0).put(data).put((byte) 0);
        return ByteString.of(buffer.array());
    }

    /**
     * 一帧里可能有多条消息，逐条拆开交给 handleTextMessage。
     */
    public static void handleBinaryMessage(String roomId, ByteString bytes, List list, MutableLiveData data,
                                           ArrayList<String> danmuList, Boolean isFiltered, Observer observer) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        // A shorter tail can't hold a length field plus the 8 header bytes, so it ends the loop.
        while (buffer.remaining() >= 12) {
            int length = buffer.getInt();
            // length must cover the 8 header bytes and the closing 0, and the whole packet must
            // lie inside this frame. Otherwise the rest of the frame is dropped, because nothing
            // is carried over to the next frame.
            if (length < 9 || length > buffer.remaining()) {
                break;
            }
            byte[] packet = new byte[length];
            buffer.get(packet);
            // 跳过第二个长度、类型、加密和保留字段，去掉结尾的 0
            String body = new String(packet, 8, length - 9, StandardCharsets.UTF_8);
            handleTextMessage(roomId, body, list, data, danmuList, isFiltered, observer);
        }
    }

    /**
     * 只处理聊天消息（type 为 chatmsg）：发言人 nn，内容 txt。开启屏蔽时，含 danmuList 中任一词的弹幕不显示。
     */
    public static void handleTextMessage(String roomId, String text, List list, MutableLiveData data,
                                         ArrayList<String> danmuList, Boolean isFiltered, Observer observer) {
        Map<String, String> message = parse(text);
        // A message of any other type, or with no type key, is dropped here.
        if (!"chatmsg".equals(message.get("type"))) {
            return;
        }
        String content = message.get("txt");
        if (content == null) {
            return;
        }
        // A null isFiltered counts as off. Matching is a case-sensitive substring test against
        // each word.
        if (Boolean.TRUE.equals(isFiltered) && danmuList != null) {
            for (String word : danmuList) {
                if (content.contains(word)) {
                    return;
                }
            }
        }
        ContentBean bean = new ContentBean(message.get("nn"), content);
        if (list != null) {
            list.add(bean);
        }
        if (data != null) {
            // The LiveData gets the list's new size, or 0 when there is no list. postValue lets
            // this run on the socket's thread.
            data.postValue(list == null ? 0 : list.size());
        }
        // observer must not be null. Every chat message that passes the filter reaches it, whether
        // or not list and data were given.
        observer.onNext(bean);
    }

    public static Map<String, String> parse(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        // Splitting happens before unescaping, so a "/" written as "@S" inside a value never
        // splits it. For example, "nn@=a@Sb/txt@=hi/" gives nn = "a/b" and txt = "hi".
        for (String item : text.split("/")) {
            int index = item.indexOf("@=");
            // Items without "@=", or starting with it (an empty key), are skipped. A repeated key
            // keeps its last value but its first position in the map.
            if (index > 0) {
                map.put(item.substring(0, index), item.substring(index + 2).replace("@S", "/").replace("@A", "@"));
            }
        }
        return map;
    }
}
