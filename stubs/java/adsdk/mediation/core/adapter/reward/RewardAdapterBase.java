/*
 * Stand-in for the ad aggregator's mediation framework (adsdk.mediation.core): the base of reward video
 * adapters. reload() loads, showRewardAd() shows; the adapter reports to the app's reward listener.
 */
package adsdk.mediation.core.adapter.reward;

import android.app.Activity;

import adsdk.mediation.core.base.AdapterBase;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequestParams;

public abstract class RewardAdapterBase extends AdapterBase {

    public final AdRequestParams listener;
    public final boolean video;
    public int price;
    public boolean shown;

    public RewardAdapterBase(Activity activity, String slotId, AdRequestParams listener, boolean video) {
        super(activity, slotId);
        this.listener = listener;
        this.video = video;
    }

    public abstract void reload();

    public abstract void showRewardAd();

    @Override
    public int getBidPrice() {
        return price;
    }

    public void onLoaded(String id) {
        listener.onAdLoaded(id);
    }

    public void onVideoCached() {
        listener.onAdReady();
    }

    public void onExposed() {
        listener.onAdShow();
    }

    public void onVideoComplete() {
        listener.onAdVideoComplete();
    }

    public void onClicked() {
        listener.onAdClick();
    }

    public void onRewarded(String id) {
        listener.onAdReward(id, slotId);
    }

    public void onClosed() {
        listener.onAdClose();
    }

    public void onFailed(AdError error) {
        listener.onAdError(error);
    }

    public void markShown() {
        shown = true;
    }
}
