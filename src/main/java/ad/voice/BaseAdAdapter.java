/*
 * Base for voice ad adapters. It keeps the listener, the code id and a weakly held activity, and
 * builds an event reporter tagged with the voice channel. Subclasses override load, show and
 * onStatus and call onAdError and onAdStart. Those two forward to the listener where needed and
 * send reporter events through the base class.
 */
package ad.voice;

import android.app.Activity;

import adsdk.mediation.core.ad.report.DefaultEventReporter;
import adsdk.mediation.core.ad.report.EventReporter;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdListener;
import adsdk.mediation.core.base.AdBase;

import java.lang.ref.WeakReference;

public abstract class BaseAdAdapter extends AdBase {

    public String unitId;
    public String codeId;
    public boolean adLoading;
    public AdListener adListener;
    /**
     * Held weakly so the adapter does not keep the activity alive. getActivity returns null once
     * the activity is collected.
     */
    public WeakReference<Activity> activityRef;
    public EventReporter eventReporter;

    public BaseAdAdapter(Activity activity, AdListener adListener, String codeId) {
        this.activityRef = new WeakReference<>(activity);
        this.adListener = adListener;
        this.codeId = codeId;
        eventReporter = new DefaultEventReporter(unitId, codeId);

        eventReporter.channel = "voice";
    }

    public void setUserId(String uid) {
        eventReporter.userId = uid;
    }

    public void load() {

    }

    public void show() {

    }

    public void onStatus(int type) {

    }

    public void onAdError(AdError error) {
        if (adListener != null) {
            adListener.onAdError(error);
        }
        // The event detail joins code and message with a colon, so code 3 with "timeout" gives
        // "3:timeout".
        eventReporter.report("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        super.reportEvent(getActivity(), eventReporter);
    }

    public void onAdStart(String placement, String placementName) {
        eventReporter.placement = placement;
        eventReporter.placementName = placementName;
        eventReporter.report("Event_Start", "onSjmAdStart");
        super.reportEvent(getActivity(), eventReporter);
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

}
