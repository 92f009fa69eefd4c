/*
 * Synchronous HTTP GET helpers over one shared OkHttpClient with 5-second connect, read and write
 * timeouts and a RedirectInterceptor. Each call blocks the calling thread, so it must run off the
 * Android main thread.
 */
package app.danmaku;

import app.interceptor.RedirectInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    public static OkHttpClient client;

    static {
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new RedirectInterceptor())
                .build();
    }


    /**
     * Returns the body text of a 2xx response; any other status or an IOException gives an empty
     * string, so callers cannot tell a failure from an empty body.
     */
    public static String fetchBody(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                return response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the open body stream of a 2xx response, which the caller must close; returns null on
     * any other status or an IOException.
     */
    public static InputStream fetchStream(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                return response.body().byteStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 执行一个简单的 GET 请求 URL
     * @param url 真实URL
     */
    public static Response executeUrl(String url) {
        // Responses that are not 2xx are returned as they are; null comes only from an
        // IOException, and the caller must close the response.
        Request request = new Request.Builder().url(url).build();
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 支持更丰富的网络请求。
     * @param request 含有定制化头部和参数
     */
    public static Response executeRequest(Request request) {
        // Same contract as executeUrl, but for a request the caller has built.
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
