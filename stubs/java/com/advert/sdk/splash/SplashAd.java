/*
 * Stand-in for the splash ad SDK (com.advert.sdk.splash): no ad network; show() puts a plain placeholder
 * ad into the container and calls back as a splash ad does: loaded, shown, then dismissed after
 * SHOW_MILLIS, skipped when its skip button is tapped, clicked when the ad is tapped.
 */
package com.advert.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd {

    public static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final AdSlotParams listener;

    public SplashAd(Activity activity, AdSlotParams listener, String positionId, int timeout) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show(final ViewGroup container) {
        FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(28);
        ad.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        skip.setPadding(24, 12, 24, 12);
        ad.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        final Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        };
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeCallbacks(dismiss);
                listener.onAdSkipped();
            }
        });
        listener.onAdLoaded();
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        container.postDelayed(dismiss, SHOW_MILLIS);
    }
}
