/*
 * Singleton for requests whose raw response string is handed to a caller's StringCallback.
 * postRequest always sends an empty parameter map. Failures and error replies only show a generic
 * toast, so the callback runs on success alone.
 */
package app.util;

import cc.fenvatec.app.BaseApplication;

import lib.net.http.core.request.callback.SuccessCallback;

import java.util.HashMap;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;

public class ApiClient {

    public static ApiClient instance;

    /**
     * Creates the instance lazily with a second null check inside the lock, so two threads racing
     * past the first check cannot both create one.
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

    public void postRequest(String apiUrl,StringCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        RequestBuilder request = HttpClient.builder();
        request.url(apiUrl);
        request.params(params);
        request.success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The body is passed through unparsed; decoding is the callback's job.
                        callback.onResult(result);
                    }
                });
        request.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("失败");
                    }
                });
        request.error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("失败");
                    }
                });
        request.build().execute();
    }


}
