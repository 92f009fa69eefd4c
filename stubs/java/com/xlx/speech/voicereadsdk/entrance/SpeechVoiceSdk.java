/*
 * Stand-in for the voice ad SDK (com.xlx.speech.voicereadsdk.entrance): init keeps the settings; its ad
 * manager loads a plain placeholder ad (on the main thread; without an app id or a resource id it fails with
 * 1001) and shows it in a dialog; dismissing the dialog closes the ad. Nothing is sent anywhere.
 */
package com.xlx.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;

public class SpeechVoiceSdk {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static VoiceConfig config;
    private static final AdManager adManager = new AdManager();

    public static void init(Context context, VoiceConfig voiceConfig) {
        config = voiceConfig;
    }

    public static AdManager getAdManger() {
        return adManager;
    }

    public static class AdManager {
        private AdSlot loaded;
        public Dialog dialog;

        public void loadVoiceAd(Activity activity, final AdSlot adSlot, final VoiceAdLoadListener listener) {
            MAIN.post(() -> {
                if (config == null || config.appId == null || config.appId.isEmpty()
                        || adSlot.resourceId == null || adSlot.resourceId.isEmpty()) {
                    listener.onAdLoadError(1001, "not configured");
                    return;
                }
                loaded = adSlot;
                listener.onAdLoadSuccess();
            });
        }

        public void showVoiceAd(Activity activity, final VoiceAdListener listener) {
            if (loaded == null) {
                listener.onAdError(1002, "no ad loaded");
                return;
            }
            loaded = null;
            dialog = new Dialog(activity);
            TextView view = new TextView(activity);
            view.setText("广告");
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(0xAD, 0x14, 0x57));
            view.setMinimumHeight(120);
            view.setOnClickListener(v -> listener.onAdClick());
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> listener.onAdClose());
            dialog.show();
            listener.onAdShow();
        }
    }
}
