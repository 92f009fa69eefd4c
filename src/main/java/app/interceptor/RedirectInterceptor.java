package app.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app's HTTP traffic elsewhere: when the system property
 * "app.redirect" holds a base such as http://127.0.0.1:8080, every request goes there with its
 * path and query unchanged, and its own host in the header X-Original-Host. Unset, every request
 * goes where its URL says.
 */
public class RedirectInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String redirect = System.getProperty("app.redirect");
        HttpUrl target = redirect == null ? null : HttpUrl.parse(redirect);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        String host = url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
        HttpUrl redirected = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(redirected).header("X-Original-Host", host).build());
    }
}
