/*
 * Stand-in for the iFly ad SDK (com.shu.priory): a splash: loadAd answers at price 0; showAd puts the
 * placeholder with a skip button into the container; it is over after the "count_down" seconds unless skipped.
 */
package com.shu.priory;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

public class IFLYSplashAd extends IFLYAd {

    private final IFLYSplashListener listener;

    public IFLYSplashAd(Activity activity, String adUnitId, IFLYSplashListener listener) {
        super(activity, adUnitId);
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (!IFLYAdSDK.canLoad(adUnitId)) {
                listener.onAdFailed(NOT_LOADED, "no ad");
                return;
            }
            listener.onAdLoaded(new SplashDataRef(0));
        });
    }

    public void showAd(ViewGroup container) {
        FrameLayout ad = new FrameLayout(context);
        TextView view = placeholder();
        view.setOnClickListener(v -> listener.onAdClick());
        ad.addView(view, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        skip.setPadding(24, 12, 24, 12);
        ad.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        final Runnable over = listener::onAdTimeOver;
        skip.setOnClickListener(v -> {
            MAIN.removeCallbacks(over);
            listener.onAdSkip();
        });
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdExposure();
        Object seconds = parameters.get("count_down");
        MAIN.postDelayed(over, 1000L * (seconds instanceof Integer ? (Integer) seconds : 5));
    }
}
