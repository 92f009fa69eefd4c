/*
 * Stand-in for the ad aggregator's listener of interstitial ads (com.advert.sdk.splash).
 */
package com.advert.sdk.splash;

public interface AdRequest extends AdListener {
}
