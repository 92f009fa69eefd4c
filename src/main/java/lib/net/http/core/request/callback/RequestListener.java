package lib.net.http.core.request.callback;

import lib.net.http.core.request.model.ErrorInfo;

/**
 * Told when a request is sent and when it fails (no answer, or an HTTP error status); called on
 * the main thread.
 */
public interface RequestListener {

    void onRequestStart();

    void onRequestError(ErrorInfo info);
}
