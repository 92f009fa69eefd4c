/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.Ad): OWRewardedAd, a full-screen ad.
 */
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;

public class OWRewardedAd extends OWFullScreenAd {

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        super(activity, placementId, listener);
    }
}
