/*
 * Stand-in for the ad aggregator's privacy settings (adsdk.mediation.core): what the networks may read.
 * Here nothing: no phone state, location, MAC, GAID or app list, and empty ids.
 */
package adsdk.mediation.core.privacy;

public class PrivacyManager {

    private static final PrivacyManager instance = new PrivacyManager();
    private final PrivacyInfo privacyInfo = new PrivacyInfo();

    public static PrivacyManager getInstance() {
        return instance;
    }

    public PrivacyInfo getPrivacyInfo() {
        return privacyInfo;
    }

    public static class PrivacyInfo {
        public boolean canUsePhoneState() {
            return false;
        }

        public boolean canUseLocation() {
            return false;
        }

        public boolean canUseMacAddress() {
            return false;
        }

        public boolean canUseGaid() {
            return false;
        }

        public boolean canReadAppList() {
            return false;
        }

        public String getOaid() {
            return "";
        }

        public String getMac() {
            return "";
        }

        public String getImei() {
            return "";
        }
    }
}
