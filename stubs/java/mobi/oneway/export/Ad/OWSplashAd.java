/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.Ad): a splash: loadSplashAd loads and shows the placeholder over the activity for timeout ms, then finishes.
 */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import mobi.oneway.export.AdListener.OWSplashAdListener;

public class OWSplashAd extends OWAd {

    private final OWSplashAdListener listener;
    private final int timeout;

    public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener, int timeout) {
        super(activity, placementId);
        this.listener = listener;
        this.timeout = timeout;
    }

    public void loadSplashAd() {
        MAIN.post(() -> {
            if (!canLoad()) {
                listener.onSdkError(1001, "not configured");
                return;
            }
            listener.onAdReady();
            final ViewGroup content = activity.findViewById(android.R.id.content);
            final TextView view = placeholder();
            view.setOnClickListener(v -> listener.onAdClick());
            content.addView(view, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdShow();
            MAIN.postDelayed(() -> {
                content.removeView(view);
                listener.onAdFinish();
            }, timeout);
        });
    }
}
