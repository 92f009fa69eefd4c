/*
 * Initializes the SDK from a JSON config and returns whether the SDK init call was reached. appId
 * and appKey are required, and state_switch is optional. The SDK config's privacy controller
 * answers each question by delegating to the mediation PrivacyManager. Personalized-ad state is
 * set before VlionSDk.init receives the application context. Any exception along the way turns
 * into a false return.
 */
package ad.vlion.adapter;

import android.app.Application;
import android.content.Context;

import cn.vlion.ad.inland.base.util.init.VlionLocation;
import cn.vlion.ad.inland.base.util.init.VlionPrivateController;
import cn.vlion.ad.inland.base.util.init.VlionSdkConfig;
import cn.vlion.ad.inland.core.init.VlionSDk;

import adsdk.mediation.core.base.SdkAdapterBase;
import adsdk.mediation.core.privacy.PrivacyManager;

import org.json.JSONObject;

public class VlionSdkInitAdapter extends SdkAdapterBase {

    public VlionSdkInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean init() {
        // Returns false without touching the SDK when config or context is missing.
        if (config == null || getContext() == null) {
            return false;
        }

        String appId;
        String appKey;
        int stateSwitch = 0;
        try {
            // getString throws if either key is absent, and the outer catch then returns false.
            appId = this.config.getString("appId");
            appKey = this.config.getString("appKey");
            try {
                // Optional: a missing or non-integer state_switch leaves 0.
                stateSwitch = this.config.getInt("state_switch");
            } catch (Throwable e) {

            }
        } catch (Throwable e) {
            return false;
        }
        try {
            // Every privacy answer the SDK asks for is delegated to this one PrivacyInfo instance,
            // which is fetched once per init call.
            final PrivacyManager.PrivacyInfo privacyInfo = PrivacyManager.getInstance().getPrivacyInfo();
            if (appId != null) {
                VlionSdkConfig vlionSdkConfig = new VlionSdkConfig.Builder()
                        .setAppId(appId)
                        .setAppKey(appKey)
                        .setEnableLog(true)
                        .setPrivateController(new VlionPrivateController() {
                            @Override
                            public boolean isCanUsePhoneState() {
                                return privacyInfo.canUsePhoneState();
                            }

                            @Override
                            public boolean isCanUseLocation() {
                                return privacyInfo.canUseLocation();
                            }

                            @Override
                            public boolean isCanUseMacAddress() {
                                return privacyInfo.canUseMacAddress();
                            }

                            @Override
                            public boolean isCanUseGaid() {
                                return privacyInfo.canUseGaid();
                            }

                            @Override
                            public boolean isCanReadAppList() {
                                return privacyInfo.canReadAppList();
                            }

                            @Override
                            public String getOaid() {
                                return privacyInfo.getOaid();
                            }

                            @Override
                            public String getMac() {
                                return privacyInfo.getMac();
                            }

                            @Override
                            public VlionLocation getLocation() {
                                return new VlionLocation(10, 10, 10);
                            }

                            @Override
                            public String getImei() {
                                return privacyInfo.getImei();
                            }
                        })
                        .build();

                // Only state_switch 1 turns personalized ads off; 0 (the default) or any other
                // value, such as 2, turns them on.
                VlionSDk.setPersonalizedAdState(stateSwitch != 1);
                // The cast requires the application context to be an Application; if the cast
                // fails, the outer catch returns false.
                VlionSDk.init((Application) getContext().getApplicationContext(), vlionSdkConfig);
                return true;
            }

        } catch (Throwable ex) {
        }

        return false;
    }

}
