/*
 * Stand-in for the iFly ad SDK (com.shu.priory.listener): the listener of a splash.
 */
package com.shu.priory.listener;

import com.shu.priory.conn.SplashDataRef;

public interface IFLYSplashListener {
    void onAdLoaded(SplashDataRef result);

    void onAdFailed(int code, String message);

    void onAdExposure();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();
}
