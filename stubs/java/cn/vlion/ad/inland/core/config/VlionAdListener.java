/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.config): the callbacks all its ads have.
 */
package cn.vlion.ad.inland.core.config;

public interface VlionAdListener {
    void onAdClick();

    void onAdClose();

    void onAdExposure();

    void onAdLoadSuccess(double price);

    void onAdLoadFailure(VlionAdError error);

    void onAdRenderFailure(VlionAdError error);

    void onAdShowFailure(VlionAdError error);
}
