/*
 * Stand-in for the ad aggregator's settings (adsdk.mediation.core.util.config): debug is off.
 */
package adsdk.mediation.core.util.config;

public class SdkConfig {
    public static boolean isDebug = false;
}
