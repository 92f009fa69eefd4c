package lib.net.http.core.request.model;

/**
 * A failed request: its URL, the HTTP status (0 when no answer came) and the message.
 */
public class ErrorInfo {

    public final String url;
    public final int code;
    public final String message;

    public ErrorInfo(String url, int code, String message) {
        this.url = url;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{url=" + url + ", code=" + code + ", message=" + message + "}";
    }
}
