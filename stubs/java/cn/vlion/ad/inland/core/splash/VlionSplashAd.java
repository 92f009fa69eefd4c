/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.splash): a splash: rendered once loaded; showAd puts the
 * placeholder with a skip button into the container, and it closes after SHOW_MILLIS unless skipped.
 */
package cn.vlion.ad.inland.core.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.vlion.ad.inland.core.config.VlionAdListener;
import cn.vlion.ad.inland.core.config.VlionBaseAd;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;

public class VlionSplashAd extends VlionBaseAd {

    public static final long SHOW_MILLIS = 5000;

    private VlionSplashListener listener;

    public VlionSplashAd(Activity activity, VlionSlotConfig slotConfig) {
        super(activity, slotConfig);
    }

    public void setVlionSplashListener(VlionSplashListener listener) {
        this.listener = listener;
    }

    @Override
    protected VlionAdListener listener() {
        return listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdRenderSuccess();
    }

    public void showAd(ViewGroup container) {
        FrameLayout ad = new FrameLayout(activity);
        ad.addView(placeholder(), new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        skip.setPadding(24, 12, 24, 12);
        ad.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        final Runnable close = () -> listener.onAdClose();
        skip.setOnClickListener(v -> {
            MAIN.removeCallbacks(close);
            listener.onAdSkip();
        });
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdExposure();
        MAIN.postDelayed(close, SHOW_MILLIS);
    }
}
