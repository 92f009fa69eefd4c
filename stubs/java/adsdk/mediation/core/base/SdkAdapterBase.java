/*
 * Stand-in for the ad aggregator's mediation framework (adsdk.mediation.core): the base of a network's
 * init adapter, created by the aggregator with that network's config (appId, appKey, ...).
 */
package adsdk.mediation.core.base;

import android.content.Context;

import org.json.JSONObject;

public abstract class SdkAdapterBase {

    public JSONObject config;
    private final Context context;

    public SdkAdapterBase(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    /** Starts the network's SDK; false when the config or the SDK does not allow it. */
    public abstract boolean init();
}
