/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.banner): the banner listener.
 */
package cn.vlion.ad.inland.core.banner;

import cn.vlion.ad.inland.core.config.VlionAdListener;

public interface VlionBannerListener extends VlionAdListener {
    void onAdRenderSuccess();
}
