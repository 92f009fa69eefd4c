/*
 * Stand-in for the splash ad SDK's listener (com.advert.sdk.splash), as WelcomeAc implements it (skip
 * and timeout may be left out).
 */
package com.advert.sdk.splash;

public interface AdSlotParams {
    void onError(AdError adError);

    void onAdShow();

    void onAdDismissed();

    void onAdLoaded();

    default void onAdSkipped() {
    }

    default void onTimeout() {
    }

    void onAdClicked();
}
