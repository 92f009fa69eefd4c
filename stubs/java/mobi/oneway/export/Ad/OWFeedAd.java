/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.Ad): a feed ad: load hands the placeholder view to the listener; the view reports exposure and clicks to the events listener when the listener is one.
 */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.widget.TextView;

import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;

public class OWFeedAd extends OWAd {

    public OWFeedAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void load(final OWFeedAdListener listener) {
        MAIN.post(() -> {
            if (!canLoad()) {
                listener.onError(1001, "not configured");
                return;
            }
            TextView view = placeholder();
            if (listener instanceof OWFeedAdEventListener) {
                final OWFeedAdEventListener events = (OWFeedAdEventListener) listener;
                view.setOnClickListener(v -> events.onClicked());
                view.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(android.view.View v) {
                        events.onExposured();
                    }

                    @Override
                    public void onViewDetachedFromWindow(android.view.View v) {
                    }
                });
            }
            listener.onAdLoad(view);
        });
    }
}
