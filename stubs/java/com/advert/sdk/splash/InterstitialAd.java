/*
 * Stand-in for the ad aggregator's interstitial ad (com.advert.sdk.splash): load() lets the project's
 * interstitial adapters of each configured network (AdConfig) bid (Auction); show() shows the winner.
 */
package com.advert.sdk.splash;

import android.app.Activity;

import adsdk.mediation.core.base.InterstitialAdBase;

import org.json.JSONObject;

public class InterstitialAd {

    private static final long TIMEOUT_MILLIS = 5000;

    private final Activity activity;
    private final String positionId;
    private final AdRequest listener;

    private final Auction<InterstitialAdBase> auction = new Auction<>(new Auction.Result<InterstitialAdBase>() {
        @Override
        public void won(InterstitialAdBase winner) {
            listener.onAdLoaded();
        }

        @Override
        public void none() {
            listener.onAdError(new AdError(Auction.NO_AD, "暂无广告"));
        }
    });

    public InterstitialAd(Activity activity, String positionId, AdRequest listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void load() {
        for (JSONObject network : AdConfig.networks(activity, AdConfig.INTERSTITIAL)) {
            Relay<InterstitialAdBase> relay = new Relay<>(auction, listener);
            relay.adapter = AdConfig.create(network.optString(AdConfig.INTERSTITIAL),
                    new Class<?>[]{Activity.class, String.class, AdRequest.class},
                    activity, positionId, relay);
            if (relay.adapter != null) relay.adapter.parseConfig(network);
            auction.add(relay.adapter, network.optString("network"));
        }
        auction.start(InterstitialAdBase::load, TIMEOUT_MILLIS);
    }

    public void show() {
        if (auction.winner == null) {
            listener.onAdError(new AdError(999001, "广告尚未加载"));
            return;
        }
        auction.winner.showAd();
    }
}
