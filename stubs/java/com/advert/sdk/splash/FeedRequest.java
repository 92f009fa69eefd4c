/*
 * Stand-in for the ad aggregator's listener of feed ads (com.advert.sdk.splash).
 */
package com.advert.sdk.splash;

public interface FeedRequest extends AdListener {
}
