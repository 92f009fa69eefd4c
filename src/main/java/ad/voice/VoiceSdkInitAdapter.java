/*
 * Starts the voice ad SDK from a JSON config holding appId and appKey. It returns true only when
 * the init call completes without throwing.
 */
package ad.voice;

import android.content.Context;

import com.xlx.speech.voicereadsdk.bean.VoiceConfig;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import adsdk.mediation.core.base.SdkAdapterBase;

import org.json.JSONObject;

public class VoiceSdkInitAdapter extends SdkAdapterBase {
    public VoiceSdkInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean init() {
        if (config == null || getContext() == null) {
            return false;
        }

        try {
            String appId = config.getString("appId");
            // getString throws when either key is missing, and that is caught and turned into a
            // false result.
            String appSecret = config.getString("appKey");

            if (appId == null) {
                return false;
            }
            // The SDK starts with debug output and toasts turned off.
            SpeechVoiceSdk.init(getContext(), new VoiceConfig.Builder()
                    .appId(appId)
                    .appSecret(appSecret)
                    .debug(false)
                    .showToast(false)
                    .build());
            return true;

        } catch (Throwable ignore) {
        }
        return false;
    }
}
