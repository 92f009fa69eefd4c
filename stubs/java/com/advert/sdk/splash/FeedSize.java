/*
 * Stand-in for the ad aggregator's ad size in dp (com.advert.sdk.splash); 0 leaves a side to the network.
 */
package com.advert.sdk.splash;

public class FeedSize {

    private final int width;
    private final int height;

    public FeedSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
