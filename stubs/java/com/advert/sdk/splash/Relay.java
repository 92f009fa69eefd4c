/*
 * Stand-in for the ad aggregator (com.advert.sdk.splash): what one banner or interstitial adapter reports.
 * Its load result goes to the bidding, the rest to the app's listener once it won.
 */
package com.advert.sdk.splash;

import adsdk.mediation.core.base.AdapterBase;

final class Relay<A extends AdapterBase> implements BannerRequest, AdRequest {

    private final Auction<A> auction;
    private final AdListener listener;
    A adapter;

    Relay(Auction<A> auction, AdListener listener) {
        this.auction = auction;
        this.listener = listener;
    }

    private boolean won() {
        return auction.won(adapter);
    }

    @Override
    public void onAdLoaded() {
        auction.answered(adapter, true);
    }

    @Override
    public void onAdError(AdError adError) {
        if (won()) listener.onAdError(adError);
        else auction.answered(adapter, false);
    }

    @Override
    public void onAdShow() {
        if (won()) listener.onAdShow();
    }

    @Override
    public void onAdClicked() {
        if (won()) listener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        if (won()) listener.onAdClose();
    }
}
