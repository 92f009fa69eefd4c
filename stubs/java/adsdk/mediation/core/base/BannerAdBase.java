/*
 * Stand-in for the ad aggregator's mediation framework (adsdk.mediation.core): the base of banner
 * adapters. load() loads; attachBanner() puts the loaded banner into the container (given at creation or by
 * attachContainer); setLayoutMode keeps the layout the app asks for.
 */
package adsdk.mediation.core.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.BannerRequest;

public abstract class BannerAdBase extends AdapterBase {

    public final BannerRequest listener;
    public ViewGroup container;
    public float sharing = 0.8f;
    public int defaultPrice;
    public boolean attached;
    public int layoutMode;

    public BannerAdBase(Activity activity, String slotId, BannerRequest listener) {
        this(activity, slotId, listener, null);
    }

    public BannerAdBase(Activity activity, String slotId, BannerRequest listener, ViewGroup container) {
        super(activity, slotId);
        this.listener = listener;
        this.container = container;
    }

    public void load() {
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void attachContainer(ViewGroup container) {
        this.container = container;
    }

    public abstract void attachBanner();

    /** The price after the network's share. */
    public int getSharedPrice() {
        return (int) (defaultPrice * sharing);
    }

    @Override
    public int getBidPrice() {
        return defaultPrice;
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

    public void notifyClose() {
        listener.onAdClose();
    }

    public void fail(AdError error) {
        listener.onAdError(error);
    }
}
