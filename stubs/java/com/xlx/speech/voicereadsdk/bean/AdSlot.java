/*
 * Stand-in for the voice ad SDK (com.xlx.speech.voicereadsdk.bean): what one ad request asks for.
 */
package com.xlx.speech.voicereadsdk.bean;

public class AdSlot {

    public final String userId;
    public final String mediaUserId;
    public final String resourceId;

    private AdSlot(Builder builder) {
        userId = builder.userId;
        mediaUserId = builder.mediaUserId;
        resourceId = builder.resourceId;
    }

    public static class Builder {
        private String userId;
        private String mediaUserId;
        private String resourceId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder mediaUserId(String mediaUserId) {
            this.mediaUserId = mediaUserId;
            return this;
        }

        public Builder resourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
