/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.feed): the feed listener.
 */
package cn.vlion.ad.inland.core.feed;

import android.view.View;

import cn.vlion.ad.inland.core.config.VlionAdListener;

public interface VlionFeedListener extends VlionAdListener {
    void onAdRenderSuccess(View view);
}
