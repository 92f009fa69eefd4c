/*
 * Stand-in for the ad aggregator's reward video listener (com.advert.sdk.splash).
 */
package com.advert.sdk.splash;

public interface AdRequestParams {
    void onAdShow();

    /** The video is cached and can be shown. */
    void onAdReady();

    void onAdTradeId(String tradeId, String slotId, boolean verified);

    void onAdShowError(AdError adError);

    void onAdError(AdError adError);

    void onAdLoaded(String slotId);

    void onAdVideoComplete();

    void onAdIncomplete();

    void onAdClick();

    void onAdClose();

    void onAdReward(String slotId, String tradeId);
}
