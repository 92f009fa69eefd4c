/*
 * Stand-in for the ad aggregator's network config (com.advert.sdk.splash): the networks it mediates, each
 * with its appId, appKey, price and sharing (the aggregator's server hands this out; here it is a small
 * fixed list), and the project's adapter classes of each network, which the aggregator creates by name.
 * A network may be listed once more for another adapter of a format; "waterfall" names the formats in
 * which its adapter does not bid but is tried when no bid won.
 * The aggregator carries xUtils for its networks' image loading and starts it with the first network.
 */
package com.advert.sdk.splash;

import android.app.Application;
import android.content.Context;

import adsdk.mediation.core.base.SdkAdapterBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdConfig {

    public static final String INIT = "init";
    public static final String SPLASH = "splash";
    public static final String REWARD = "reward";
    public static final String BANNER = "banner";
    public static final String FEED = "feed";
    public static final String INTERSTITIAL = "interstitial";

    /** The networks, with the adapter class of each format they serve. */
    public static String data = "["
            + "{\"network\":\"vlion\",\"appId\":\"YOUR_VLION_APP_ID\",\"appKey\":\"YOUR_VLION_APP_KEY\",\"price\":200,\"sharing\":\"0.8\","
            + "\"init\":\"ad.vlion.adapter.VlionSdkInitAdapter\",\"splash\":\"ad.vlion.adapter.SplashAdapter\","
            + "\"reward\":\"ad.vlion.adapter.RewardVideoAdapter\",\"banner\":\"ad.vlion.adapter.VlionBannerAdapter\","
            + "\"feed\":\"ad.vlion.adapter.VlionFeedAdapter\",\"interstitial\":\"ad.vlion.adapter.VlionInterstitialAdapter\"},"
            + "{\"network\":\"oneway\",\"appId\":\"YOUR_ONEWAY_APP_ID\",\"price\":150,\"sharing\":\"0.8\","
            + "\"init\":\"ads.oneway.OneWaySdkInitializer\",\"reward\":\"ads.oneway.OneWayRewardedAd\","
            + "\"splash\":\"ads.oneway.OneWaySplashAd\",\"waterfall\":\"splash\","
            + "\"feed\":\"ads.oneway.OneWayFeedAd\",\"interstitial\":\"ads.oneway.OneWayInterstitialAd\"},"
            + "{\"network\":\"oneway\",\"appId\":\"YOUR_ONEWAY_APP_ID\",\"init\":\"ads.oneway.OneWaySdkInitializer\","
            + "\"interstitial\":\"ads.oneway.OneWayInterstitialImageAd\"},"
            + "{\"network\":\"ifly\",\"appId\":\"YOUR_IFLY_APP_ID\",\"sharing\":\"0.8\","
            + "\"init\":\"ad.sdkadapter.IflySdkInitAdapter\",\"splash\":\"ad.sdkadapter.IflySplashAdapter\","
            + "\"banner\":\"ad.sdkadapter.IflyExpressAdapter\",\"feed\":\"ad.sdkadapter.IflyNativeAdapter\","
            + "\"interstitial\":\"ad.sdkadapter.BaiduFeedAdapter\"},"
            + "{\"network\":\"voice\",\"appId\":\"YOUR_VOICE_APP_ID\",\"appKey\":\"YOUR_VOICE_APP_KEY\",\"sharing\":\"0.8\","
            + "\"init\":\"ad.voice.VoiceSdkInitAdapter\",\"interstitial\":\"ad.voice.VoiceAdAdapter\"}"
            + "]";

    private static final Set<String> started = new HashSet<>();

    private AdConfig() {
    }

    /**
     * The networks that serve that format and whose SDK started (each SDK is started once, by its init
     * adapter, with the network's config).
     */
    public static List<JSONObject> networks(Context context, String format) {
        List<JSONObject> list = new ArrayList<>();
        x.Ext.init((Application) context.getApplicationContext());
        try {
            JSONArray networks = new JSONArray(data);
            for (int i = 0; i < networks.length(); i++) {
                JSONObject network = networks.getJSONObject(i);
                if (network.optString(format, "").isEmpty()) continue;
                if (start(context, network)) list.add(network);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static boolean start(Context context, JSONObject network) {
        String name = network.optString("network");
        if (started.contains(name)) return true;
        SdkAdapterBase init = create(network.optString(INIT), new Class<?>[]{Context.class, JSONObject.class}, context, network);
        if (init == null || !init.init()) return false;
        started.add(name);
        return true;
    }

    /** Creates an adapter by its class name, or null when that class is not there. */
    @SuppressWarnings("unchecked")
    public static <T> T create(String className, Class<?>[] types, Object... args) {
        try {
            return (T) Class.forName(className).getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
