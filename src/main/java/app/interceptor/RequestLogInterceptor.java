/*
 * Wraps each call through the OkHttp chain and hands one RequestLog per request to App.addRequest.
 * A log is made whether the call returns a response or throws an IOException.
 */
package app.interceptor;

import app.log.model.RequestLog;

import cc.fenvatec.app.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 记录每个网络请求（地址、请求头、返回码、返回内容、耗时），供网络日志查看
 */
public class RequestLogInterceptor implements Interceptor {

    /** 记录的返回内容最多 256K */
    private static final long MAX_BODY = 256 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long requestDate = System.currentTimeMillis();
        long start = System.nanoTime();
        String postData = "";
        // The request body is copied into a separate Buffer and decoded as UTF-8 so it can be
        // logged. A request without a body logs an empty string.
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            postData = buffer.readUtf8();
        }
        try {
            Response response = chain.proceed(request);
            // peekBody copies at most MAX_BODY bytes without consuming the body, so the caller can
            // still read the full response. The duration is in milliseconds, measured with
            // nanoTime so clock changes don't affect it.
            App.addRequest(new RequestLog(request.method(), request.url().toString(), requestDate,
                    request.headers().toString(), String.valueOf(response.code()),
                    response.peekBody(MAX_BODY).string(), (System.nanoTime() - start) / 1e6, "", postData));
            return response;
        } catch (IOException e) {
            // A failed call is logged with an empty code and body plus the exception text, then
            // rethrown so the caller sees the same failure. Other exception types pass through
            // without a log.
            App.addRequest(new RequestLog(request.method(), request.url().toString(), requestDate,
                    request.headers().toString(), "", "", (System.nanoTime() - start) / 1e6, e.toString(), postData));
            throw e;
        }
    }
}
