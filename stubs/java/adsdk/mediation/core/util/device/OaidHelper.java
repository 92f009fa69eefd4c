/*
 * Stand-in for the ad aggregator's device helper (adsdk.mediation.core.util.device): the OAID the privacy
 * settings allow (PrivacyManager: none here).
 */
package adsdk.mediation.core.util.device;

import android.content.Context;

import adsdk.mediation.core.privacy.PrivacyManager;

public class OaidHelper {

    public static String getOAID(Context context) {
        return PrivacyManager.getInstance().getPrivacyInfo().getOaid();
    }
}
