package app.util;

import cc.fenvatec.app.BaseApplication;

import g.w.a.a.b.e.d_2;

import java.util.HashMap;

public class ApiClient {

    public static ApiClient instance;

    /**
     * Created lazily on first use, under the class lock.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Sends an empty parameter map and passes the raw response string to callback unparsed. On
     * failure or error, only a toast is shown and callback is never called.
     */
    public void postRequest(String apiUrl,StringCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        g.w.a.a.b.b_2 request = g.w.a.a.b.a.a();
        request.g(apiUrl);
        request.d(params);
        request.f(new d_2() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onResult(result);
                    }
                });
        request.c(new g.w.a.a.b.e.b_2() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("失败");
                    }
                });
        request.b(new g.w.a.a.b.e.a() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("失败");
                    }
                });
        request.a().b();
    }


}
