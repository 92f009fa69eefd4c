/*
 * Stand-in for the ad aggregator's mediation framework (adsdk.mediation.core): the base of feed
 * adapters. onBind(size) gives the size, load() loads, attachFeed() puts the feed view into the container.
 */
package adsdk.mediation.core.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.FeedRequest;
import com.advert.sdk.splash.FeedSize;

public abstract class FeedAdBase extends AdapterBase {

    public final FeedRequest listener;
    public ViewGroup container;
    public FeedSize feedSize;
    public float sharing = 0.8f;
    public int defaultPrice;
    public boolean attached;
    public boolean visible = true;

    public FeedAdBase(Activity activity, String slotId, FeedRequest listener, ViewGroup container) {
        super(activity, slotId);
        this.listener = listener;
        this.container = container;
    }

    public void onBind(FeedSize feedSize) {
        this.feedSize = feedSize;
    }

    public abstract void load();

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (container != null) container.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public void attachFeed() {
    }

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

    public void closeFeed() {
        listener.onAdClose();
    }

    public void fail(AdError error) {
        listener.onAdError(error);
    }
}
