/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.AdListener): the splash listener.
 */
package mobi.oneway.export.AdListener;

public interface OWSplashAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdFinish();

    void onSdkError(int code, String message);
}
