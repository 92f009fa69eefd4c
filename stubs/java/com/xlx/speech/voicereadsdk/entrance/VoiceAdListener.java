/*
 * Stand-in for the voice ad SDK (com.xlx.speech.voicereadsdk.entrance): what a shown ad reports.
 */
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(int errorCode, String errorMsg);
}
