/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.reward): a reward video: showAd shows the placeholder in a dialog for PLAY_MILLIS, then the video is complete, rewarded and closed.
 */
package cn.vlion.ad.inland.core.reward;

import android.app.Activity;
import android.app.Dialog;

import cn.vlion.ad.inland.core.config.VlionAdListener;
import cn.vlion.ad.inland.core.config.VlionBaseAd;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;

public class VlionRewardedVideoAd extends VlionBaseAd {

    public static final long PLAY_MILLIS = 1000;

    private VlionRewardVideoListener listener;

    public VlionRewardedVideoAd(Activity activity, VlionSlotConfig slotConfig) {
        super(activity, slotConfig);
    }

    public void setVlionRewardVideoListener(VlionRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected VlionAdListener listener() {
        return listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdRenderSuccess();
    }

    public void showAd(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder());
        dialog.show();
        listener.onAdExposure();
        listener.onVideoStart();
        MAIN.postDelayed(() -> {
            listener.onVideoCompleted();
            listener.onAdReward();
            dialog.dismiss();
            listener.onAdClose();
        }, PLAY_MILLIS);
    }
}
