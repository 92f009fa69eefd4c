/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.splash): the splash listener.
 */
package cn.vlion.ad.inland.core.splash;

import cn.vlion.ad.inland.core.config.VlionAdListener;

public interface VlionSplashListener extends VlionAdListener {
    void onAdRenderSuccess();

    void onAdSkip();
}
