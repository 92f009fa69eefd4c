package app.util;

/**
 * Receives a response body as it came, unparsed (ApiClient).
 */
public interface StringCallback {
    void onResult(String result);
}
