package lib.net.http.core.request;

import app.interceptor.RedirectInterceptor;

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
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new RedirectInterceptor())
                    .build();
        }
        return client;
    }
}
