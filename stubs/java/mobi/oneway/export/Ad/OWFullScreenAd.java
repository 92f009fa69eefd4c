/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.Ad): a full-screen ad (interstitial, image interstitial, reward): loadAd makes it ready; show puts the placeholder in a dialog; dismissing it finishes and closes the ad.
 */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.app.Dialog;

import mobi.oneway.export.AdListener.OWFullScreenAdListener;

abstract class OWFullScreenAd extends OWAd {

    private final OWFullScreenAdListener listener;
    private boolean ready;
    public Dialog dialog;

    OWFullScreenAd(Activity activity, String placementId, OWFullScreenAdListener listener) {
        super(activity, placementId);
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (!canLoad()) {
                listener.onSdkError(1001, "not configured");
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, final String tag) {
        if (!ready) {
            listener.onSdkError(1002, "not ready");
            return;
        }
        ready = false;
        dialog = new Dialog(activity);
        android.widget.TextView view = placeholder();
        view.setOnClickListener(v -> listener.onAdClick(tag));
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            listener.onAdFinish(tag);
            listener.onAdClose(tag);
        });
        dialog.show();
        listener.onAdShow(tag);
    }
}
