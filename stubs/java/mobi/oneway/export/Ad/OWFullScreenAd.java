/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.Ad): a full-screen ad (interstitial, image interstitial, reward): loadAd makes it ready; show puts the placeholder in a dialog; dismissing it finishes and closes the ad.
 */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.app.Dialog;

abstract class OWFullScreenAd extends OWAd {

    private boolean ready;
    public Dialog dialog;

    OWFullScreenAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    abstract void ready();

    abstract void shown(String tag);

    abstract void clicked(String tag);

    abstract void finished(String tag);

    abstract void closed(String tag);

    abstract void error(int code, String message);

    public void loadAd() {
        MAIN.post(() -> {
            if (!canLoad()) {
                error(1001, "not configured");
                return;
            }
            ready = true;
            ready();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, final String tag) {
        if (!ready) {
            error(1002, "not ready");
            return;
        }
        ready = false;
        dialog = new Dialog(activity);
        android.widget.TextView view = placeholder();
        view.setOnClickListener(v -> clicked(tag));
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            finished(tag);
            closed(tag);
        });
        dialog.show();
        shown(tag);
    }
}
