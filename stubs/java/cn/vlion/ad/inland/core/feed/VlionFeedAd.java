/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.feed): a feed ad: once loaded it renders the placeholder view; a long press closes it.
 */
package cn.vlion.ad.inland.core.feed;

import android.app.Activity;
import android.widget.TextView;

import cn.vlion.ad.inland.core.config.VlionAdListener;
import cn.vlion.ad.inland.core.config.VlionBaseAd;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;

public class VlionFeedAd extends VlionBaseAd {

    private VlionFeedListener listener;

    public VlionFeedAd(Activity activity, VlionSlotConfig slotConfig) {
        super(activity, slotConfig);
    }

    public void setVlionFeedListener(VlionFeedListener listener) {
        this.listener = listener;
    }

    @Override
    protected VlionAdListener listener() {
        return listener;
    }

    @Override
    protected void onLoaded() {
        TextView view = placeholder();
        view.setOnLongClickListener(v -> {
            listener.onAdClose();
            return true;
        });
        listener.onAdRenderSuccess(view);
        listener.onAdExposure();
    }
}
