/*
 * Stand-in for the ad aggregator's interstitial ad (com.advert.sdk.splash): load() lets the project's
 * interstitial adapters of each configured network (AdConfig) bid (Auction); show() shows the winner. A
 * network's adapter is an InterstitialAdBase, or a plain AdBase (load/show) made as (Activity, AdListener,
 * String slot).
 */
package com.advert.sdk.splash;

import android.app.Activity;

import adsdk.mediation.core.base.AdBase;
import adsdk.mediation.core.base.AdapterBase;
import adsdk.mediation.core.base.InterstitialAdBase;

import org.json.JSONObject;

public class InterstitialAd {

    private static final long TIMEOUT_MILLIS = 5000;

    private final Activity activity;
    private final String positionId;
    private final AdRequest listener;

    private final Auction<AdapterBase> auction = new Auction<>(new Auction.Result<AdapterBase>() {
        @Override
        public void won(AdapterBase winner) {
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
            Relay<AdapterBase> relay = new Relay<>(auction, listener);
            String className = network.optString(AdConfig.INTERSTITIAL);
            relay.adapter = AdConfig.create(className, new Class<?>[]{Activity.class, String.class, AdRequest.class},
                    activity, positionId, relay);
            if (relay.adapter == null) {
                relay.adapter = AdConfig.create(className, new Class<?>[]{Activity.class, AdListener.class, String.class},
                        activity, relay, positionId);
            }
            if (relay.adapter != null) relay.adapter.parseConfig(network);
            auction.add(relay.adapter, network.optString("network"));
        }
        auction.start(adapter -> {
            if (adapter instanceof InterstitialAdBase) ((InterstitialAdBase) adapter).load();
            else ((AdBase) adapter).load();
        }, TIMEOUT_MILLIS);
    }

    public void show() {
        if (auction.winner == null) {
            listener.onAdError(new AdError(999001, "广告尚未加载"));
            return;
        }
        if (auction.winner instanceof InterstitialAdBase) ((InterstitialAdBase) auction.winner).showAd();
        else ((AdBase) auction.winner).show();
    }
}
