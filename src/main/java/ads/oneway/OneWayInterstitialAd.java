/*
 * Wraps the OneWay interstitial SDK for InterstitialAdBase. The SDK ad is built once in the
 * constructor with this object as its listener. load requests an ad and clears the shown flag, and
 * the SDK callbacks map to success, exposure, click, close and failure on the base. showAd shows
 * each loaded ad once and requests a reload on any later call.
 */
package ads.oneway;

import android.app.Activity;

import adsdk.mediation.core.base.InterstitialAdBase;
import com.advert.sdk.splash.AdRequest;
import com.advert.sdk.splash.AdError;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;

public class OneWayInterstitialAd extends InterstitialAdBase implements OWInterstitialAdListener {

    public OWInterstitialAd ad;
    /**
     * True once the current ad has been shown; only load clears it.
     */
    public boolean shown;
    public OneWayInterstitialAd(Activity activity, String slotId, AdRequest request) {
        super(activity, slotId, request);

        ad = new OWInterstitialAd(getActivity(), slotId, this);
    }

    @Override
    public void showAd() {
        if (ad != null) {
            // Second and later show requests before the next load trigger reload instead of a
            // repeat show.
            if (!shown) {
                ad.show(getActivity(), "interstitial");
                shown = true;
            } else {
                reload();
            }
        } else {
            notifyNotReady();
        }
    }

    @Override
    public void load() {
        ad.loadAd();
        shown = false;
    }

    @Override
    public void onAdReady() {
        notifySuccess();
    }

    @Override
    public void onAdShow(String tag) {
        notifyExposure();
    }

    @Override
    public void onAdClick(String tag) {
        notifyClick();
    }

    /**
     * Finish needs no action; the base is told only when the ad closes.
     */
    @Override
    public void onAdFinish(String tag) {
    }

    @Override
    public void onAdClose(String tag) {
        closeInterstitial();
    }

    @Override
    public void onSdkError(int code, String message) {
        fail(new AdError(code, message));
    }
}
