/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.banner): a banner, itself a view: loadAd answers with price 0 and shows the placeholder inside; a long press closes it.
 */
package cn.vlion.ad.inland.core.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;

public class VlionBannerAd extends FrameLayout {

    private final VlionSlotConfig slotConfig;
    private VlionBannerListener listener;
    public int winPrice = -1;
    public VlionLossReason lossReason;

    public VlionBannerAd(Activity activity, VlionSlotConfig slotConfig) {
        super(activity);
        this.slotConfig = slotConfig;
    }

    public void setVlionBannerListener(VlionBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotConfig.slotId == null || slotConfig.slotId.isEmpty()) {
                listener.onAdLoadFailure(new VlionAdError(10001, "slot id is empty"));
                return;
            }
            TextView view = new TextView(getContext());
            view.setText("广告");
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(0x00, 0x79, 0x6B));
            view.setMinimumHeight(120);
            view.setOnClickListener(v -> listener.onAdClick());
            view.setOnLongClickListener(v -> {
                listener.onAdClose();
                return true;
            });
            addView(view, new LayoutParams(-1, -2));
            listener.onAdLoadSuccess(0);
            listener.onAdRenderSuccess();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onAdExposure();
    }

    public void notifyWinPrice(int price, VlionBidderSource source) {
        winPrice = price;
    }

    public void notifyWinPriceFailure(int price, VlionBidderSource source, VlionLossReason reason) {
        lossReason = reason;
    }
}
