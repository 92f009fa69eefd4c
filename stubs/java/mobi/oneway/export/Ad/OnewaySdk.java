/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.Ad): configure keeps the app id; nothing is sent anywhere.
 */
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {
    public static String appId;

    public static void configure(Context context, String id) {
        appId = id;
    }

    public static boolean isConfigured() {
        return appId != null && !appId.isEmpty();
    }
}
