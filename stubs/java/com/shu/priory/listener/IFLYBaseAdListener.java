/*
 * Stand-in for the iFly ad SDK (com.shu.priory.listener): the listener of a native ad.
 */
package com.shu.priory.listener;

public interface IFLYBaseAdListener<T> {
    void onAdLoaded(T result);

    void onAdFailed(int code, String message);

    void onAdClick();
}
