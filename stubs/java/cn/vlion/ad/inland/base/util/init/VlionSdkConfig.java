/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.base.util.init): the init config.
 */
package cn.vlion.ad.inland.base.util.init;

public class VlionSdkConfig {
    public String appId;
    public String appKey;
    public boolean enableLog;
    public VlionPrivateController privateController;

    public static class Builder {
        private final VlionSdkConfig config = new VlionSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            config.enableLog = enableLog;
            return this;
        }

        public Builder setPrivateController(VlionPrivateController controller) {
            config.privateController = controller;
            return this;
        }

        public VlionSdkConfig build() {
            return config;
        }
    }
}
