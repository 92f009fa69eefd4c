/*
 * Works like the OneWay interstitial adapter but uses the SDK's image interstitial. The ad is
 * created once in the constructor, and load requests it and clears the shown flag. Callbacks feed
 * success, exposure, click, close and failure to InterstitialAdBase. showAd shows the ad once per
 * load, requests a reload after that, and reports not-ready when no SDK ad exists.
 */
package ads.oneway;

import android.app.Activity;

import adsdk.mediation.core.base.InterstitialAdBase;
import com.advert.sdk.splash.AdRequest;
import com.advert.sdk.splash.AdError;

import mobi.oneway.export.Ad.OWInterstitialImageAd;
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;

public class OneWayInterstitialImageAd extends InterstitialAdBase implements OWInterstitialImageAdListener {

    public OWInterstitialImageAd ad;
    /**
     * Set once the ad is shown; only load clears it.
     */
    public boolean shown;
    public OneWayInterstitialImageAd(Activity activity, String slotId, AdRequest request) {
        super(activity, slotId, request);

        ad = new OWInterstitialImageAd(getActivity(), slotId, this);
    }

    @Override
    public void showAd() {
        if (ad != null) {
            // A repeat request before the next load calls reload rather than showing the ad again.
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
     * No action on finish; closing is what reaches the base.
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
