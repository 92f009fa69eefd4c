/*
 * Stand-in for the ad aggregator's reward video ad (com.advert.sdk.splash): load() lets the project's
 * reward adapters of each configured network (AdConfig) bid (Auction); the winner's callbacks reach the
 * app's listener, and showAd() shows the winner.
 */
package com.advert.sdk.splash;

import android.app.Activity;

import adsdk.mediation.core.adapter.reward.RewardAdapterBase;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class RewardVideoAd {

    private static final long TIMEOUT_MILLIS = 5000;

    private final Activity activity;
    private final String positionId;
    private final AdRequestParams listener;
    private final Set<RewardAdapterBase> cached = new HashSet<>();
    private String userId;
    private String rewardName;
    private int rewardAmount;
    private String extra;

    private final Auction<RewardAdapterBase> auction = new Auction<>(new Auction.Result<RewardAdapterBase>() {
        @Override
        public void won(RewardAdapterBase winner) {
            listener.onAdLoaded(positionId);
            if (cached.contains(winner)) listener.onAdReady();
        }

        @Override
        public void none() {
            listener.onAdError(new AdError(Auction.NO_AD, "暂无广告"));
        }
    });

    public RewardVideoAd(Activity activity, String positionId, AdRequestParams listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void load() {
        for (JSONObject network : AdConfig.networks(activity, AdConfig.REWARD)) {
            Relay relay = new Relay();
            relay.adapter = AdConfig.create(network.optString(AdConfig.REWARD),
                    new Class<?>[]{Activity.class, String.class, AdRequestParams.class, boolean.class},
                    activity, positionId, relay, true);
            if (relay.adapter != null) relay.adapter.parseConfig(network);
            auction.add(relay.adapter, network.optString("network"));
        }
        auction.start(RewardAdapterBase::reload, TIMEOUT_MILLIS);
    }

    public void showAd() {
        if (auction.winner == null) {
            listener.onAdShowError(new AdError(999001, "广告尚未加载"));
            return;
        }
        auction.winner.showRewardAd();
    }

    /** What one adapter reports: its load result goes to the bidding, the rest to the app once it won. */
    private class Relay implements AdRequestParams {
        RewardAdapterBase adapter;

        private boolean won() {
            return auction.won(adapter);
        }

        @Override
        public void onAdLoaded(String slotId) {
            auction.answered(adapter, true);
        }

        @Override
        public void onAdReady() {
            cached.add(adapter);
            if (won()) listener.onAdReady();
        }

        @Override
        public void onAdError(AdError adError) {
            if (won()) listener.onAdError(adError);
            else auction.answered(adapter, false);
        }

        @Override
        public void onAdShowError(AdError adError) {
            if (won()) listener.onAdShowError(adError);
        }

        @Override
        public void onAdTradeId(String tradeId, String slotId, boolean verified) {
            if (won()) listener.onAdTradeId(tradeId, slotId, verified);
        }

        @Override
        public void onAdShow() {
            if (won()) listener.onAdShow();
        }

        @Override
        public void onAdVideoComplete() {
            if (won()) listener.onAdVideoComplete();
        }

        @Override
        public void onAdIncomplete() {
            if (won()) listener.onAdIncomplete();
        }

        @Override
        public void onAdClick() {
            if (won()) listener.onAdClick();
        }

        @Override
        public void onAdClose() {
            if (won()) listener.onAdClose();
        }

        @Override
        public void onAdReward(String slotId, String tradeId) {
            if (won()) listener.onAdReward(slotId, tradeId);
        }
    }
}
