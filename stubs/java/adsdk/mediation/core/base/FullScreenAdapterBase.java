/*
 * Stand-in for the ad aggregator's mediation framework (adsdk.mediation.core): the base of splash
 * adapters. load() loads for bidding, loadSplash(container) loads and shows, showSplash(container) shows
 * what load() got; the adapter reports through notify* and fail to the app's splash listener.
 */
package adsdk.mediation.core.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdSlotParams;

public abstract class FullScreenAdapterBase extends AdapterBase {

    public final AdSlotParams listener;
    public final int timeout;
    public ViewGroup container;
    public boolean loadOnly;
    public int price;

    public FullScreenAdapterBase(Activity activity, AdSlotParams listener, String slotId, int timeout) {
        super(activity, slotId);
        this.listener = listener;
        this.timeout = timeout;
    }

    public void load() {
        loadOnly = true;
    }

    public void loadSplash(ViewGroup container) {
        this.container = container;
        loadOnly = false;
    }

    public void showSplash(ViewGroup container) {
        this.container = container;
    }

    @Override
    public int getBidPrice() {
        return price;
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

    public void notifySkip() {
        listener.onAdSkipped();
    }

    public void notifyClose() {
        listener.onAdDismissed();
    }

    public void fail(AdError error) {
        listener.onError(error);
    }
}
