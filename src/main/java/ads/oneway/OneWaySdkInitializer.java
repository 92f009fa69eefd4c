/*
 * Configures the OneWay SDK with the appId from the JSON config and returns whether configuration
 * was started.
 */
package ads.oneway;

import android.content.Context;

import adsdk.mediation.core.base.SdkAdapterBase;

import mobi.oneway.export.Ad.OnewaySdk;

import org.json.JSONObject;

public class OneWaySdkInitializer extends SdkAdapterBase {

    public OneWaySdkInitializer(Context context, JSONObject config) {
        super(context, config);

    }

    @Override
    public boolean init() {

        // Missing config or context fails at once. A missing appId makes getString throw, which is
        // caught and turned into false.
        if (config == null || getContext() == null) return false;

        try {
            String appId = config.getString("appId");
            if (appId != null) {
                OnewaySdk.configure(getContext(), appId);
                return true;
            }
        } catch (Exception ex) {

        }

        return false;
    }
}
