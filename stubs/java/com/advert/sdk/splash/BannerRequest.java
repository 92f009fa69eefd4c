/*
 * Stand-in for the ad aggregator's listener of banner ads (com.advert.sdk.splash).
 */
package com.advert.sdk.splash;

public interface BannerRequest extends AdListener {
}
