/*
 * Stand-in for the iFly ad SDK (com.shu.priory): what its ads share: the request parameters, loading on the
 * main thread (an SDK not started or an empty ad unit fails with 70200), and the plain placeholder ad.
 */
package com.shu.priory;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

abstract class IFLYAd {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int NOT_LOADED = 70200;

    final Context context;
    final String adUnitId;
    public final Map<String, Object> parameters = new HashMap<>();

    IFLYAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    TextView placeholder() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setMinimumHeight(120);
        return view;
    }
}
