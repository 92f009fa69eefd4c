/*
 * Stand-in for the ad aggregator's splash ad (com.advert.sdk.splash): show(container) creates the
 * project's splash adapter of each configured network (AdConfig) and lets them bid (Auction); the winner
 * shows into the container, or, when no bid won, the first network that does not bid loads and shows.
 * Its callbacks reach the app's listener.
 */
package com.advert.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import adsdk.mediation.core.base.FullScreenAdapterBase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;


public class SplashAd {

    public static final int NO_AD = Auction.NO_AD;
    private static final int DEFAULT_TIMEOUT = 5;

    private final Activity activity;
    private final AdSlotParams listener;
    private final String positionId;
    private final int timeout;

    private ViewGroup container;
    private FeedSize size;
    /** Adapters of networks that do not bid for splashes: tried in turn, loading and showing, when no bid won. */
    private final List<FullScreenAdapterBase> waterfall = new ArrayList<>();
    private int tried;
    private final Auction<FullScreenAdapterBase> auction = new Auction<>(new Auction.Result<FullScreenAdapterBase>() {
        @Override
        public void won(FullScreenAdapterBase winner) {
            listener.onAdLoaded();
            winner.showSplash(container);
        }

        @Override
        public void none() {
            nextInWaterfall();
        }
    });

    public SplashAd(Activity activity, AdSlotParams listener, String positionId, int timeout) {
        this.activity = activity;
        this.listener = listener;
        this.positionId = positionId;
        this.timeout = timeout;
    }

    /** The form that names the container at once; fetchAndShow() then shows into it. */
    public SplashAd(Activity activity, String positionId, AdSlotParams listener, ViewGroup container) {
        this(activity, listener, positionId, DEFAULT_TIMEOUT);
        this.container = container;
    }

    /** The size in dp that the networks are asked for. */
    public void setSize(FeedSize size) {
        this.size = size;
    }

    public void fetchAndShow() {
        show(container);
    }

    /** The winning adapter, once the bidding is decided. */
    public FullScreenAdapterBase winner() {
        return auction.winner;
    }

    public void show(final ViewGroup container) {
        this.container = container;
        for (JSONObject network : AdConfig.networks(activity, AdConfig.SPLASH)) {
            Relay relay = new Relay();
            relay.adapter = AdConfig.create(network.optString(AdConfig.SPLASH),
                    new Class<?>[]{Activity.class, AdSlotParams.class, String.class, int.class},
                    activity, relay, positionId, timeout);
            if (relay.adapter != null) relay.adapter.parseConfig(network);
            if (relay.adapter != null && network.optString("waterfall").contains(AdConfig.SPLASH)) waterfall.add(relay.adapter);
            else auction.add(relay.adapter, network.optString("network"));
        }
        auction.start(FullScreenAdapterBase::load, timeout * 1000L);
    }

    private void nextInWaterfall() {
        if (tried == waterfall.size()) {
            listener.onError(new AdError(NO_AD, "暂无广告"));
            return;
        }
        auction.winner = waterfall.get(tried++);
        auction.winner.loadSplash(container);
    }

    /** What one adapter reports: its load result goes to the bidding, the rest to the app once it won. */
    private class Relay implements AdSlotParams {
        FullScreenAdapterBase adapter;

        private boolean won() {
            return auction.won(adapter);
        }

        @Override
        public void onError(AdError adError) {
            if (won() && waterfall.contains(adapter)) nextInWaterfall();
            else if (won()) listener.onError(adError);
            else auction.answered(adapter, false);
        }

        @Override
        public void onAdLoaded() {
            if (won() && waterfall.contains(adapter)) listener.onAdLoaded();
            else auction.answered(adapter, true);
        }

        @Override
        public void onAdShow() {
            if (won()) listener.onAdShow();
        }

        @Override
        public void onAdDismissed() {
            if (won()) listener.onAdDismissed();
        }

        @Override
        public void onAdSkipped() {
            if (won()) listener.onAdSkipped();
        }

        @Override
        public void onTimeout() {
            if (won()) listener.onTimeout();
        }

        @Override
        public void onAdClicked() {
            if (won()) listener.onAdClicked();
        }
    }
}
