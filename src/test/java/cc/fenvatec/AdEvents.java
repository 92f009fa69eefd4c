package cc.fenvatec;

import com.advert.sdk.splash.AdConfig;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequest;
import com.advert.sdk.splash.AdSlotParams;
import com.advert.sdk.splash.BannerRequest;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * What the ad aggregator reports to the app (interstitial, banner and splash listeners), in order:
 * loaded, show, click, close, dismissed and "error" with the code.
 */
public class AdEvents extends ArrayList<String> implements AdRequest, BannerRequest, AdSlotParams {

    private static final long serialVersionUID = 1L;

    public void onAdError(AdError adError) { add("error " + adError.getErrorCode()); }
    public void onError(AdError adError) { add("error " + adError.getErrorCode()); }
    public void onAdShow() { add("show"); }
    public void onAdClicked() { add("click"); }
    public void onAdClose() { add("close"); }
    public void onAdDismissed() { add("dismissed"); }
    public void onAdLoaded() { add("loaded"); }

    /** The aggregator's config (AdConfig.data) with only the network entry whose key has that value. */
    public static String onlyEntry(String key, String value) throws JSONException {
        JSONArray networks = new JSONArray(AdConfig.data);
        for (int i = 0; i < networks.length(); i++) {
            if (value.equals(networks.getJSONObject(i).optString(key))) return "[" + networks.getJSONObject(i) + "]";
        }
        throw new AssertionError(value + " is not in the aggregator's config under " + key);
    }
}
