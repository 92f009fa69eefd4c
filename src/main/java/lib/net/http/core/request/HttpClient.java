/*
 * Hands out a new RequestBuilder for each request, while every request shares one lazily built
 * OkHttp client. Its interceptors run in the order they were added, with logging first and the
 * signature check last.
 */
package lib.net.http.core.request;

import app.interceptor.RedirectInterceptor;
import app.interceptor.RequestLogInterceptor;
import app.interceptor.SignatureCheckInterceptor;
import app.interceptor.TimeoutInterceptor;

import okhttp3.OkHttpClient;

/**
 * Entry of the app's HTTP library: one OkHttp client for every request.
 */
public class HttpClient {

    private static OkHttpClient client;

    public static RequestBuilder builder() {
        return new RequestBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        // synchronized means that callers racing on the first call build the client once; every
        // later call returns the same instance.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new RequestLogInterceptor())
                    .addInterceptor(new RedirectInterceptor())
                    .addInterceptor(new TimeoutInterceptor())
                    .addInterceptor(new SignatureCheckInterceptor())
                    .build();
        }
        return client;
    }
}
