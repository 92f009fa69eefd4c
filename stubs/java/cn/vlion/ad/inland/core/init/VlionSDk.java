/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.init): init keeps the config; nothing is sent anywhere.
 */
package cn.vlion.ad.inland.core.init;

import android.app.Application;

import cn.vlion.ad.inland.base.util.init.VlionSdkConfig;

public class VlionSDk {
    public static VlionSdkConfig config;
    public static boolean personalizedAdState = true;

    public static void setPersonalizedAdState(boolean state) {
        personalizedAdState = state;
    }

    public static void init(Application application, VlionSdkConfig sdkConfig) {
        config = sdkConfig;
    }
}
