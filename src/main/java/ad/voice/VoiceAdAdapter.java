package ad.voice;

import android.app.Activity;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdListener;

import org.json.JSONObject;

/**
 * Adapter for the voice ad SDK. It acts as both the load listener and the ad listener, so one
 * instance tracks a single load/show cycle.
 */
public class VoiceAdAdapter extends BaseAdAdapter implements VoiceAdListener, VoiceAdLoadListener {

    public AdSlot adSlot;

    public VoiceAdAdapter(Activity activity, AdListener adListener, String codeId) {
        super(activity, adListener, codeId);
    }

    @Override
    public void load() {
        super.load();
        // Builds a fresh slot on every load, so a user id set through setUserId after this call
        // is not sent until the next load.
        loadVoiceAd();
    }

    @Override
    public void show() {
        super.show();
        SpeechVoiceSdk.getAdManger().showVoiceAd(getActivity(), this);
    }

    public final void loadVoiceAd() {
        // The slot reads the reporter's user id at build time. If setUserId was never called,
        // that id is null.
        adSlot = new AdSlot.Builder()
                //用户ID
                .setUserId(eventReporter.userId)
                .mediaUserId(eventReporter.userId)
                .resourceId(codeId)
                .build();
        SpeechVoiceSdk.getAdManger().loadVoiceAd(getActivity(), adSlot, this);
    }

    public void parseConfig(JSONObject json) {
        try {
            // the parsed sharing rate is not kept
            Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (NumberFormatException | NullPointerException ignored) {
        }

    }

    public void setExtra(String extra) {
    }

    @Override
    public void onAdLoadSuccess() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdLoadError(int errorCode, String errorMsg) {
        onAdError(new AdError(errorCode, errorMsg));
    }

    @Override
    public void onAdShow() {
        onAdStart(codeId, "voice");
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public void onAdClose() {
        if (adListener != null) {
            adListener.onAdClose();
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        onAdError(new AdError(errorCode, errorMsg));
    }
}
