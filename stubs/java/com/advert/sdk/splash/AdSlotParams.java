/*
 * Stand-in for the splash ad SDK's listener (com.advert.sdk.splash), as WelcomeAc implements it.
 */
package com.advert.sdk.splash;

public interface AdSlotParams {
    void onError(AdError adError);

    void onAdShow();

    void onAdDismissed();

    void onAdLoaded();

    void onAdSkipped();

    void onTimeout();

    void onAdClicked();
}
