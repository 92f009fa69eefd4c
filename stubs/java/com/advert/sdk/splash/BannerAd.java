/*
 * Stand-in for the ad aggregator's banner ad (com.advert.sdk.splash): load() lets the project's banner
 * adapters of each configured network (AdConfig) bid (Auction); the winner's banner goes into the container.
 */
package com.advert.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import adsdk.mediation.core.base.BannerAdBase;

import org.json.JSONObject;

public class BannerAd {

    private static final long TIMEOUT_MILLIS = 5000;

    private final Activity activity;
    private final String positionId;
    private final BannerRequest listener;
    private ViewGroup container;

    private final Auction<BannerAdBase> auction = new Auction<>(new Auction.Result<BannerAdBase>() {
        @Override
        public void won(BannerAdBase winner) {
            listener.onAdLoaded();
            winner.attachBanner();
        }

        @Override
        public void none() {
            listener.onAdError(new AdError(Auction.NO_AD, "暂无广告"));
        }
    });

    public BannerAd(Activity activity, String positionId, BannerRequest listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void load() {
        for (JSONObject network : AdConfig.networks(activity, AdConfig.BANNER)) {
            Relay<BannerAdBase> relay = new Relay<>(auction, listener);
            relay.adapter = AdConfig.create(network.optString(AdConfig.BANNER),
                    new Class<?>[]{Activity.class, String.class, BannerRequest.class, ViewGroup.class},
                    activity, positionId, relay, container);
            if (relay.adapter != null) relay.adapter.parseConfig(network);
            auction.add(relay.adapter, network.optString("network"));
        }
        auction.start(BannerAdBase::load, TIMEOUT_MILLIS);
    }
}
