/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.reward): the reward video listener.
 */
package cn.vlion.ad.inland.core.reward;

import cn.vlion.ad.inland.core.config.VlionAdListener;

public interface VlionRewardVideoListener extends VlionAdListener {
    void onAdRenderSuccess();

    void onVideoCompleted();

    void onAdVideoSkip();

    void onVideoStart();

    void onAdReward();
}
