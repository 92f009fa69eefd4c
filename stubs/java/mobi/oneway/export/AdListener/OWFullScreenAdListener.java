/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.AdListener): the listener of a full-screen ad: ready once loaded, then shown, clicked, finished (watched to the end) and closed.
 */
package mobi.oneway.export.AdListener;

public interface OWFullScreenAdListener {
    void onAdReady();

    void onAdShow(String tag);

    void onAdClick(String tag);

    void onAdFinish(String tag);

    void onAdClose(String tag);

    void onSdkError(int code, String message);
}
