/*
 * Stand-in for the ad aggregator's listener of banner, feed and interstitial ads
 * (com.advert.sdk.splash).
 */
package com.advert.sdk.splash;

public interface AdListener {
    void onAdError(AdError adError);

    void onAdShow();

    void onAdClicked();

    void onAdClose();

    void onAdLoaded();
}
