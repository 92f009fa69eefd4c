/*
 * Fetches the comment texts for a video from the mopen.youku.danmu.list endpoint and delivers them
 * through an RxJava Observable. fetchDanmu first calls a page only to collect its Set-Cookie
 * headers and cut two fragments out of them by regex. buildParams then builds an ordered message,
 * Base64-encodes its JSON, signs it with MD5 and stores a session value from the cookie in the
 * shared sessionId field. The outer request is signed again over sessionId, a millisecond
 * timestamp and the JSON payload, and postForm sends it with browser-style headers and unwraps the
 * nested JSON reply. Because buildParams writes sessionId and fetchDanmu reads it straight after,
 * the order of those two steps matters on the shared singleton.
 */
package app.danmu2;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.danmaku.HttpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

public class YoukuDanmakuRepository {

    /**
     * Created lazily by getInstance, which checks for null again under the class lock so that only
     * one thread builds it.
     */
    public static YoukuDanmakuRepository instance;
    /**
     * Set only by buildParams and read by getSessionId for the outer signature, so it means
     * nothing until buildParams has run at least once.
     */
    public String sessionId;

    public static YoukuDanmakuRepository getInstance() {
        if (instance == null) {
            synchronized (YoukuDanmakuRepository.class) {
                if (instance == null) {
                    instance = new YoukuDanmakuRepository();
                }
            }
        }
        return instance;
    }

    public YoukuDanmakuRepository(){
        new HashMap<>();
    }

    /**
     * Gives the whole text of the first match found anywhere in input, or an empty string when
     * nothing matches; the pattern is compiled again on every call.
     */
    public String findFirstMatchIn(String input, String regex) {
        String found = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            found = matcher.group();
        }
        return found;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final Request addRequestHeaders(Request request,  String cookie) {
        // addHeader appends instead of replacing, and each value keeps the leading space exactly
        // as written.
        request = request.newBuilder()
                .addHeader("Accept", " application/json")
                .addHeader("Accept-Language", "")
                .addHeader("Cache-Control", " no-cache")
                .addHeader("Connection", " keep-alive")
                .addHeader("Content-Length", " 562")
                .addHeader("Content-type", " application/x-www-form-urlencoded")
                .addHeader("Host", "")
                .addHeader("Origin", "")
                .addHeader("Pragma", " no-cache")
                .addHeader("Referer", "")
                .addHeader("Sec-Fetch-Dest", " empty")
                .addHeader("Sec-Fetch-Mode", " cors")
                .addHeader("Sec-Fetch-Site", " same-site")
                .addHeader("User-Agent", " Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Safari/537.36")
                .build();

        // Only null skips the cookie header; an empty string is still sent.
        if (Objects.nonNull(cookie)) {
            request = request.newBuilder()
                    .addHeader("cookie", cookie)
                    .build();
        }

        return request;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final JSONObject postForm(String url, String params, String cookie) throws UnsupportedEncodingException {

        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded" );

        // The body is a single form field, data, holding the UTF-8 URL-encoded params, so the JSON
        // reaches the server percent-escaped.
        RequestBody requestBody = RequestBody.create(mediaType, "data="+ URLEncoder.encode(params,"utf-8"));

        Request request = new Request.Builder()
                .url(url)
                .method("POST", requestBody)
                .build();

        request = addRequestHeaders(request, cookie);

        JSONObject result = null;
        try {
            Response response = HttpUtils.executeRequest(request);
            // The reply is parsed twice: the outer JSON gives data.result as a string, and that
            // string is JSON again. Any failure (network, null body, missing key) is printed and
            // null is returned.
            result = JSON.parseObject(JSON.parseObject(response.body().string()).getJSONObject("data").getString("result"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final LinkedHashMap<String, Object> buildParams(String videoId, int mat, String cookie) {

        LinkedHashMap<String, Object> payload = new LinkedHashMap<>();
        LinkedHashMap<String, Object> msg = new LinkedHashMap<>();

        String vid = findFirstMatchIn(videoId, "");
        String cna = (cookie!= null) ?  findFirstMatchIn(cookie, "") : "";
        sessionId = findFirstMatchIn(cookie, "");

        // Milliseconds since the epoch; it is taken separately from the outer timestamp tt in
        // fetchDanmu.
        long ctime = new Date().getTime();

        // 键的顺序决定签名内容，不能调整
        msg.put("ctime", ctime);
        msg.put("ctype", 10004);
        msg.put("cver", "");
        msg.put("guid", cna);
        msg.put("", mat);
        msg.put("mcount", 1);
        msg.put("pid", 0);
        msg.put("sver", "3.1.0");
        msg.put("type", 1);
        msg.put("", vid);

        // The JSON text of the ordered map is trimmed, turned into bytes in the platform default
        // charset and Base64-encoded; for example {"a":1} becomes eyJhIjoxfQ==.
        String msgJsonB64 = Base64.getEncoder().encodeToString(new JSONObject(msg).toJSONString().trim().getBytes());

        // The payload repeats the message fields in a different order and then adds the encoded
        // message and its signature.
        payload.put("pid", msg.get("pid"));
        payload.put("ctype", msg.get("ctype"));
        payload.put("sver", msg.get("sver"));
        payload.put("cver", msg.get("cver"));
        payload.put("ctime", msg.get("ctime"));
        payload.put("guid", msg.get("guid"));
        payload.put("", vid);
        payload.put("", mat);
        payload.put("mcount", msg.get("mcount"));
        payload.put("type", msg.get("type"));
        payload.put("msg", msgJsonB64);
        // 32 lowercase hex characters of MD5 over the Base64 text followed by a fixed suffix.
        payload.put("sign", DigestUtils.md5Hex(msgJsonB64 + ""));

        return payload;
    }

    public Observable<List<String>> fetchDanmu(String videoId, int mat)
    {
        // The work runs on whatever thread subscribes, because no scheduler is set here. An
        // exception thrown inside subscribe reaches the subscriber as onError.
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                Response response = HttpUtils.executeUrl("");
                // isSuccessful is true only for status codes 200 to 299; anything else ends the
                // stream with an error.
                if(response==null || !response.isSuccessful())
                    emitter.onError(new Error(""));
                else
                {
                    List<String> cookies=response.headers("Set-Cookie");
                    String cookie="";
                    for (int i = 0; i <cookies.size() ; i++)
                    {
                        String c=cookies.get(i);
                        // The Set-Cookie values are joined with no separator, and the two regexes
                        // below pick the wanted fragments out of that single string.
                        cookie+=c;
                    }

                    cookie=YoukuDanmakuRepository.this.findFirstMatchIn(cookie,"") + YoukuDanmakuRepository.this.findFirstMatchIn(cookie,"");
                    // When neither regex matches, the joined result is empty and the stream fails
                    // before any signing is done.
                    if(cookie == null || cookie.length()==0)
                    {
                        //获取失败
                        emitter.onError(new Error(""));
                        return;
                    }

                    List<String> danmuList = new ArrayList<>();

                    // Must run before getSessionId below, because buildParams is what refreshes
                    // sessionId from this cookie.
                    LinkedHashMap<String, Object> origin = createParams(YoukuDanmakuRepository.this, videoId, mat, cookie);
                    String data = new JSONObject(origin).toJSONString();
                    long tt = new Date().getTime();
                    // The outer signature covers sessionId, tt and the exact JSON string sent as
                    // data, each separated by a fixed string, so the payload must not be
                    // reformatted after this point.
                    String sign = DigestUtils.md5Hex(getSessionId(YoukuDanmakuRepository.this) + "" + tt + "" + data);

                    String params = "" + tt + "&sign=" + sign + "&api=mopen.youku.danmu.list&v=1.0&type=originaljson&dataType=jsonp&timeout=20000&jsonpIncPrefix=utility";
                    JSONObject result = requestDanmuData(YoukuDanmakuRepository.this, params, data, cookie);

                    JSONArray danmuJsonArray = result.getJSONObject("data").getJSONArray("result");
                    for (int i = 0; i < danmuJsonArray.size(); i++) {
                        // Elements are read in server order; an element without content adds null
                        // to the list.
                        JSONObject danmu = (JSONObject) danmuJsonArray.get(i);
                        String content = danmu.getString("content");
                        danmuList.add(content);
                    }

                    // On success one list is emitted.
                    emitter.onNext(danmuList);
                }
            }
        });
    }

    /**
     * Static wrappers that only forward to the instance methods of the repository passed in.
     */
    public static LinkedHashMap<String, Object> createParams(YoukuDanmakuRepository repository, String videoId, int mat, String cookie) {
        return repository.buildParams(videoId, mat, cookie);
    }

    public static String getSessionId(YoukuDanmakuRepository repository) {
        return repository.sessionId;
    }

    @RequiresApi(api= Build.VERSION_CODES.N)
    public static JSONObject requestDanmuData(YoukuDanmakuRepository repository, String params, String data, String cookie) throws UnsupportedEncodingException {
        // The query string goes in as the URL argument of postForm and the JSON as the form
        // payload.
        return repository.postForm(params, data, cookie);
    }

}
