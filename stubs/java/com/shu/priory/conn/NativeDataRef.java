/*
 * Stand-in for the iFly ad SDK (com.shu.priory.conn): a loaded native ad: its price (yuan per mille), texts
 * and image; a click is told to the ad's listener; the bid result is kept.
 */
package com.shu.priory.conn;

import android.view.View;

import com.shu.priory.listener.IFLYBaseAdListener;

public class NativeDataRef {

    private final double price;
    private final String title;
    private final String desc;
    private final String imgUrl;
    private final IFLYBaseAdListener<NativeDataRef> listener;
    public boolean exposed;
    public Boolean won;

    public NativeDataRef(double price, String title, String desc, String imgUrl, IFLYBaseAdListener<NativeDataRef> listener) {
        this.price = price;
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.listener = listener;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void onExposure(View view) {
        exposed = true;
    }

    public void onClick(View view) {
        listener.onAdClick();
    }

    /** Would open the ad's landing page; the placeholder has none. */
    public void showIntroduce() {
    }

    public void onBiddingSuccess() {
        won = true;
    }

    public void onBiddingFailure(int code, String message) {
        won = false;
    }
}
