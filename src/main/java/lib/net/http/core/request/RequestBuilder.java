/*
 * Fluent holder for one request's URL, parameters and callbacks. HttpRequest keeps a reference to
 * this builder and reads its package-private fields when it executes and when results arrive, so
 * changes made after build are still seen.
 */
package lib.net.http.core.request;

import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.request.callback.RequestListener;
import lib.net.http.core.request.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects a request: a path (joined to HostManager's base URL) or an absolute URL, its parameters
 * and the callbacks, which are all called on the main thread.
 */
public class RequestBuilder {

    String url;
    /**
     * Starts empty. params replaces this map rather than merging into it, and a null map is
     * allowed because HttpRequest then adds no query parameters.
     */
    Map<String, Object> params = new HashMap<>();
    SuccessCallback successCallback;
    FailureCallback failureCallback;
    ErrorCallback errorCallback;
    RequestListener listener;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder params(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder success(SuccessCallback callback) {
        this.successCallback = callback;
        return this;
    }

    public RequestBuilder failure(FailureCallback callback) {
        this.failureCallback = callback;
        return this;
    }

    public RequestBuilder error(ErrorCallback callback) {
        this.errorCallback = callback;
        return this;
    }

    public RequestBuilder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * No copy is made: the request and this builder share the same fields.
     */
    public HttpRequest build() {
        return new HttpRequest(this);
    }
}
