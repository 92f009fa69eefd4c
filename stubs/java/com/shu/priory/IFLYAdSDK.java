/*
 * Stand-in for the iFly ad SDK (com.shu.priory): init starts it; nothing is sent anywhere.
 */
package com.shu.priory;

import android.content.Context;

public class IFLYAdSDK {

    static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    static boolean canLoad(String adUnitId) {
        return context != null && adUnitId != null && !adUnitId.isEmpty();
    }
}
