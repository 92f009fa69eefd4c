/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.core.config): what all its ads share: loadAd answers on the main thread with a plain placeholder ad at price 0 (no revenue); an empty slot id fails; the bid results are kept.
 */
package cn.vlion.ad.inland.core.config;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;

public abstract class VlionBaseAd {

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Activity activity;
    protected final VlionSlotConfig slotConfig;
    public int winPrice = -1;
    public VlionLossReason lossReason;

    protected VlionBaseAd(Activity activity, VlionSlotConfig slotConfig) {
        this.activity = activity;
        this.slotConfig = slotConfig;
    }

    protected abstract VlionAdListener listener();

    /** Called on the main thread after a successful load. */
    protected void onLoaded() {
    }

    public void loadAd() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                VlionAdListener listener = listener();
                if (listener == null) return;
                if (slotConfig.slotId == null || slotConfig.slotId.isEmpty()) {
                    listener.onAdLoadFailure(new VlionAdError(10001, "slot id is empty"));
                    return;
                }
                listener.onAdLoadSuccess(0);
                onLoaded();
            }
        });
    }

    public void notifyWinPrice(int price, VlionBidderSource source) {
        winPrice = price;
    }

    public void notifyWinPriceFailure(int price, VlionBidderSource source, VlionLossReason reason) {
        lossReason = reason;
    }

    /** The placeholder: a plain coloured block with the word 广告; a tap is a click. */
    protected TextView placeholder() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x00, 0x79, 0x6B));
        view.setMinimumHeight(120);
        view.setOnClickListener(v -> listener().onAdClick());
        return view;
    }
}
