/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.config): the slot of an ad request.
 */
package cn.vlion.ad.inland.core.config;

public class VlionSlotConfig {
    public String slotId;
    public int tolerateTime;
    public int width;
    public int height;

    public static class Builder {
        private final VlionSlotConfig config = new VlionSlotConfig();

        public Builder setSlotID(String slotId) {
            config.slotId = slotId;
            return this;
        }

        public Builder setTolerateTime(int seconds) {
            config.tolerateTime = seconds;
            return this;
        }

        public Builder setSize(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public VlionSlotConfig build() {
            return config;
        }
    }
}
