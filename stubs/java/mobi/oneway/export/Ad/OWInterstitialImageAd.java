/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.Ad): OWInterstitialImageAd, a full-screen ad.
 */
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;

public class OWInterstitialImageAd extends OWFullScreenAd {

    private final OWInterstitialImageAdListener listener;

    public OWInterstitialImageAd(Activity activity, String placementId, OWInterstitialImageAdListener listener) {
        super(activity, placementId);
        this.listener = listener;
    }

    @Override
    void ready() {
        listener.onAdReady();
    }

    @Override
    void shown(String tag) {
        listener.onAdShow(tag);
    }

    @Override
    void clicked(String tag) {
        listener.onAdClick(tag);
    }

    @Override
    void finished(String tag) {
        listener.onAdFinish(tag);
    }

    @Override
    void closed(String tag) {
        listener.onAdClose(tag);
    }

    @Override
    void error(int code, String message) {
        listener.onSdkError(code, message);
    }
}
