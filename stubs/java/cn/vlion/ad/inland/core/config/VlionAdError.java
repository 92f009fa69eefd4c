/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.config): an error with its full text.
 */
package cn.vlion.ad.inland.core.config;

public class VlionAdError {
    public final int code;
    public final String message;

    public VlionAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getFullErrorInfo() {
        return code + ":" + message;
    }
}
