package lib.net.http.core.request.callback;

/**
 * Gets the response body of a request that the server answered with a 2xx code.
 */
public interface SuccessCallback {
    void onSuccess(String result);
}
