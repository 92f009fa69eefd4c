/*
 * Stand-in for the ad aggregator's splash ad (com.advert.sdk.splash): show(container) creates the
 * project's splash adapter of each configured network (AdConfig), loads them all, and when all have
 * answered (or the timeout has passed) the best bid wins: the winner is told notifyWin, the others
 * notifyBidFailure, and the winner shows into the container. Its callbacks reach the app's listener.
 */
package com.advert.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import adsdk.mediation.core.base.FullScreenAdapterBase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SplashAd {

    public static final int NO_AD = 40020;

    private final Activity activity;
    private final AdSlotParams listener;
    private final String positionId;
    private final int timeout;

    private final List<FullScreenAdapterBase> bidders = new ArrayList<>();
    private final List<String> networks = new ArrayList<>();
    private final Set<FullScreenAdapterBase> loaded = new HashSet<>();
    private final Set<FullScreenAdapterBase> answered = new HashSet<>();
    private ViewGroup container;
    private boolean decided;
    public FullScreenAdapterBase winner;

    public SplashAd(Activity activity, AdSlotParams listener, String positionId, int timeout) {
        this.activity = activity;
        this.listener = listener;
        this.positionId = positionId;
        this.timeout = timeout;
    }

    public void show(final ViewGroup container) {
        this.container = container;
        for (JSONObject network : AdConfig.networks(activity, AdConfig.SPLASH)) {
            Relay relay = new Relay();
            FullScreenAdapterBase adapter = AdConfig.create(network.optString(AdConfig.SPLASH),
                    new Class<?>[]{Activity.class, AdSlotParams.class, String.class, int.class},
                    activity, relay, positionId, timeout);
            if (adapter == null) continue;
            relay.adapter = adapter;
            adapter.parseConfig(network);
            bidders.add(adapter);
            networks.add(network.optString("network"));
        }
        for (FullScreenAdapterBase adapter : new ArrayList<>(bidders)) {
            adapter.load();
        }
        container.postDelayed(this::decide, timeout * 1000L);
        if (bidders.isEmpty()) decide();
    }

    private void answered(FullScreenAdapterBase adapter, boolean ok) {
        if (decided) return;
        answered.add(adapter);
        if (ok) loaded.add(adapter);
        if (answered.size() == bidders.size()) decide();
    }

    private void decide() {
        if (decided) return;
        decided = true;
        for (FullScreenAdapterBase adapter : loaded) {
            if (winner == null || adapter.getBidPrice() > winner.getBidPrice()) winner = adapter;
        }
        if (winner == null) {
            listener.onError(new AdError(NO_AD, "暂无广告"));
            return;
        }
        String source = networks.get(bidders.indexOf(winner));
        winner.notifyWin();
        for (FullScreenAdapterBase adapter : bidders) {
            if (adapter != winner) adapter.notifyBidFailure(1, winner.getBidPrice(), source);
        }
        listener.onAdLoaded();
        winner.showSplash(container);
    }

    /** What one adapter reports: its load result goes to the bidding, the rest to the app once it won. */
    private class Relay implements AdSlotParams {
        FullScreenAdapterBase adapter;

        private boolean won() {
            return decided && adapter == winner;
        }

        @Override
        public void onError(AdError adError) {
            if (won()) listener.onError(adError);
            else answered(adapter, false);
        }

        @Override
        public void onAdLoaded() {
            answered(adapter, true);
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
