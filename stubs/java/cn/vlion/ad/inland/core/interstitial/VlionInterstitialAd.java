/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.interstitial): an interstitial: showAd shows the placeholder in a dialog; dismissing it closes the ad.
 */
package cn.vlion.ad.inland.core.interstitial;

import android.app.Activity;
import android.app.Dialog;

import cn.vlion.ad.inland.core.config.VlionAdListener;
import cn.vlion.ad.inland.core.config.VlionBaseAd;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;

public class VlionInterstitialAd extends VlionBaseAd {

    private VlionInterstitialListener listener;
    public Dialog dialog;

    public VlionInterstitialAd(Activity activity, VlionSlotConfig slotConfig) {
        super(activity, slotConfig);
    }

    public void setVlionInterstitialListener(VlionInterstitialListener listener) {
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
        dialog = new Dialog(activity);
        dialog.setContentView(placeholder());
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        listener.onAdExposure();
    }
}
