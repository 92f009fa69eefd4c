/*
 * Lets a GET request set its own connect, read and write timeouts, in seconds, through a "timeOut"
 * query parameter. It does this by proceeding through a copy of the chain that carries those three
 * timeouts. Other methods, and GETs without the parameter, proceed with the client's defaults. The
 * parameter stays in the URL that is sent.
 */
package app.interceptor;

import cc.fenvatec.app.App;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 处理网络请求超时时间
 */
public class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url().toString();
        int requestCount = App.getRequestList().size();
        if (requestCount != 0) {
            requestCount = App.getRequestList().size();
        }

        //设置请求超时时间
        if ("GET".equals(request.method())) {
            HttpUrl httpUrl = request.url().newBuilder().build();
            Set<String> paramKeyset = httpUrl.queryParameterNames();
            if (paramKeyset.contains("timeOut")) {
                Map<String, String> params = parseQueryParams(paramKeyset, httpUrl);
                int timeOut = 5;
                try {
                    // A missing or non-numeric value throws, and the default of 5 seconds stays.
                    // For example, "?timeOut=30" gives 30 seconds to each of connect, read and
                    // write.
                    timeOut = Integer.valueOf(params.get("timeOut"));
                } catch (Exception e) {
                    // 解析失败时使用默认值
                }
                return chain
                        .withConnectTimeout(timeOut, TimeUnit.SECONDS)
                        .withReadTimeout(timeOut, TimeUnit.SECONDS)
                        .withWriteTimeout(timeOut, TimeUnit.SECONDS)
                        .proceed(request);
            }
        }
        return chain.proceed(request);
    }

    /**
     * Maps each parameter name to its first value through queryParameter. A null key set returns
     * null instead of an empty map.
     */
    public final Map<String, String> parseQueryParams(Set<String> paramKeyset, HttpUrl httpUrl) {
        Map<String, String> params = new HashMap<>();

        if (paramKeyset == null) {
            return null;
        }
        for (String key : paramKeyset) {
            String value = httpUrl.queryParameter(key);
            params.put(key, value);
        }
        return params;
    }

}
