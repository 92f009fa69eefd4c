package lib.net.http.core.request.callback;

/**
 * Called when the server answers with an HTTP code outside 2xx.
 */
public interface ErrorCallback {
    void onError(int code, String msg);
}
