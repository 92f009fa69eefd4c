/*
 * Stand-in for the voice ad SDK (com.xlx.speech.voicereadsdk.bean): the SDK's settings.
 */
package com.xlx.speech.voicereadsdk.bean;

public class VoiceConfig {

    public final String appId;
    public final String appSecret;
    public final boolean debug;
    public final boolean showToast;

    private VoiceConfig(Builder builder) {
        appId = builder.appId;
        appSecret = builder.appSecret;
        debug = builder.debug;
        showToast = builder.showToast;
    }

    public static class Builder {
        private String appId;
        private String appSecret;
        private boolean debug;
        private boolean showToast;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder showToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public VoiceConfig build() {
            return new VoiceConfig(this);
        }
    }
}
