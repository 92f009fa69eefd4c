/*
 * Stand-in for the ad aggregator's mediation framework (adsdk.mediation.core): the base of interstitial
 * adapters. load() loads, showAd() shows; reload() loads again.
 */
package adsdk.mediation.core.base;

import android.app.Activity;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequest;

public abstract class InterstitialAdBase extends AdapterBase {

    public final AdRequest listener;
    public int configuredPrice;

    public InterstitialAdBase(Activity activity, String slotId, AdRequest listener) {
        super(activity, slotId);
        this.listener = listener;
    }

    public abstract void load();

    public abstract void showAd();

    public void reload() {
        load();
    }

    @Override
    public int getBidPrice() {
        return configuredPrice;
    }

    public void notifyNotReady() {
        fail(new AdError(999001, "暂无可用插屏广告，请等待缓存加载或者重新刷新"));
    }

    public void notifySuccess() {
        listener.onAdLoaded();
    }

    public void notifyExposure() {
        listener.onAdShow();
    }

    public void notifyClick() {
        listener.onAdClicked();
    }

    public void closeInterstitial() {
        listener.onAdClose();
    }

    public void fail(AdError error) {
        listener.onAdError(error);
    }
}
