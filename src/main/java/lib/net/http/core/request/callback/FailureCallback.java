package lib.net.http.core.request.callback;

/**
 * Called when a request gets no answer: no connection, a time-out, a bad URL.
 */
public interface FailureCallback {
    void onFailure();
}
