/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.Ad): OWInterstitialAd, a full-screen ad.
 */
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;

public class OWInterstitialAd extends OWFullScreenAd {

    public OWInterstitialAd(Activity activity, String placementId, OWInterstitialAdListener listener) {
        super(activity, placementId, listener);
    }
}
