/*
 * Stand-in for the iFly ad SDK (com.shu.priory.conn): a loaded splash: its price (yuan per mille); the bid
 * result is kept.
 */
package com.shu.priory.conn;

public class SplashDataRef {

    private final double price;
    public Boolean won;

    public SplashDataRef(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void onBiddingSuccess() {
        won = true;
    }

    public void onBiddingFailure(int code, String message) {
        won = false;
    }
}
