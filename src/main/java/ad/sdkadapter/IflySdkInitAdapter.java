/*
 * Starts the native ad SDK, returning false when the config or context is missing or the config
 * has no appId.
 */
package ad.sdkadapter;

import android.content.Context;

import com.shu.priory.IFLYAdSDK;

import adsdk.mediation.core.base.SdkAdapterBase;

import org.json.JSONObject;

public class IflySdkInitAdapter extends SdkAdapterBase {



    public IflySdkInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean init() {
        String appId;

        if (config == null || getContext() == null) {
            return false;
        }
        try {
            // A missing appId makes getString throw, and the catch returns false. The SDK itself
            // receives only the application context.
            appId = config.getString("appId");
            if (appId == null) {
                return false;
            }
            IFLYAdSDK.init(getContext().getApplicationContext());
            return true;
        } catch (Exception e) {
        }
        return false;

    }
}
