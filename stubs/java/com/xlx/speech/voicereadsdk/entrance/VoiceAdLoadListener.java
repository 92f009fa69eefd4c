/*
 * Stand-in for the voice ad SDK (com.xlx.speech.voicereadsdk.entrance): the result of loading an ad.
 */
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {
    void onAdLoadSuccess();

    void onAdLoadError(int errorCode, String errorMsg);
}
