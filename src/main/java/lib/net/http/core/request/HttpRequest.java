/*
 * Turns a RequestBuilder into a GET request. The path is resolved against HostManager, each
 * parameter is appended to the query string, and the call is queued on the shared client. Outcomes
 * are posted to the main thread. If no answer comes or the URL cannot be parsed, the listener gets
 * code 0 and the failure callback runs. A 2xx status passes the body to the success callback. Any
 * other status reaches the listener with its code and then the error callback.
 */
package lib.net.http.core.request;

import android.os.Handler;
import android.os.Looper;

import com.network.http.core.config.HostManager;

import lib.net.http.core.request.model.ErrorInfo;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request: a GET with the parameters in the query string, sent in the background.
 */
public class HttpRequest {

    private final RequestBuilder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());

    HttpRequest(RequestBuilder builder) {
        this.builder = builder;
    }

    public void execute() {
        HttpUrl url = HttpUrl.parse(HostManager.getInstance().resolve(builder.url));
        if (url == null) {
            deliverFailure(builder.url, "bad url");
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (builder.params != null) {
            for (Map.Entry<String, Object> param : builder.params.entrySet()) {
                // Each value goes through String.valueOf, so an Integer 2 under "page" becomes
                // page=2, and a null value becomes the text "null".
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        if (builder.listener != null) {
            // onRequestStart is called directly on the thread that calls execute, before the call
            // is queued.
            builder.listener.onRequestStart();
        }
        final String requestUrl = request.url().toString();
        HttpClient.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(requestUrl, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String message = response.message();
                // The body is read to a string on OkHttp's callback thread before close, because a
                // closed body can no longer be read.
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status from 200 to 299 counts as success; a 404, for example, takes
                        // the error branch.
                        if (code >= 200 && code < 300) {
                            if (builder.successCallback != null) builder.successCallback.onSuccess(body);
                        } else {
                            if (builder.listener != null) {
                                builder.listener.onRequestError(new ErrorInfo(requestUrl, code, message));
                            }
                            if (builder.errorCallback != null) builder.errorCallback.onError(code, message);
                        }
                    }
                });
            }
        });
    }

    private void deliverFailure(final String requestUrl, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (builder.listener != null) builder.listener.onRequestError(new ErrorInfo(requestUrl, 0, message));
                if (builder.failureCallback != null) builder.failureCallback.onFailure();
            }
        });
    }
}
