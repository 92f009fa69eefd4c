/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.interstitial): the interstitial listener.
 */
package cn.vlion.ad.inland.core.interstitial;

import cn.vlion.ad.inland.core.config.VlionAdListener;

public interface VlionInterstitialListener extends VlionAdListener {
    void onAdRenderSuccess();
}
