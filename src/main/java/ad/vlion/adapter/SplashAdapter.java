/*
 * Wraps an SDK splash ad in the mediation full-screen adapter. load() and loadSplash(container)
 * both create a new splashAd with this adapter as its listener, and its callbacks map to base
 * notify and fail calls. When the ad is displayed depends on loadOnly: when false, the ad is put
 * into container as soon as it renders; when true, it is put there only when showSplash(container)
 * is called. Bid outcomes are queued on bidHandler, which makes the SDK win or loss call using
 * price, lossPrice and lossSource.
 */
package ad.vlion.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.splash.VlionSplashAd;
import cn.vlion.ad.inland.core.splash.VlionSplashListener;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdSlotParams;
import adsdk.mediation.core.base.FullScreenAdapterBase;

import org.json.JSONObject;

public class SplashAdapter extends FullScreenAdapterBase implements VlionSplashListener {

    public VlionSplashAd splashAd;
    public double ecpm = 0;


    public SplashAdapter(Activity activity, AdSlotParams adSlotParams, String slotId, int timeout) {
        super(activity, adSlotParams, slotId, timeout);

    }

    @Override
    public void showSplash(ViewGroup adContainer) {
        super.showSplash(adContainer);
        // In load-only mode this is where display happens; otherwise onAdRenderSuccess has already
        // shown the ad.
        if (this.loadOnly) {
            showSplash();
        }
    }

    @Override
    public void parseConfig(JSONObject config) {
        super.parseConfig(config);
        try {
            Float.parseFloat(config.optString("sharing", "0.8"));
        } catch (Throwable ex) {

        }
        try {
            // Same rule as the reward adapter: a missing or non-integer key gives 200, which is
            // both the fallback bid and the reported win price.
            price = config.optInt("price", 200);
        } catch (Throwable ex) {

        }
    }

    @Override
    public int getBidPrice() {
        // An eCPM of 120.9 bids 120; with no successful load yet, price is used.
        return ecpm > 0 ? (int) ecpm : price;
    }

    @Override
    public void notifyWin() {
        // No message is sent unless a load has been started.
        if (splashAd != null) {
            // Win and loss reports are posted to bidHandler, so the SDK notify calls run on the
            // looper of the thread that created this adapter.
            bidHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void load() {
        super.load();
        loadSplash();
    }


    @Override
    public void loadSplash(ViewGroup adContainer) {
        super.loadSplash(adContainer);
        loadSplash();
    }

    /**
     * 显示开屏
     */
    public final void showSplash() {

        // Nothing is shown while container is null. Clearing it first leaves only the splash view
        // in the container.
        if (container != null) {
            container.removeAllViews();
            splashAd.showAd(container);
        }
    }

    /**
     * 异步处理消息
     */
    public Handler bidHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    splashAd.notifyWinPrice(price, VlionBidderSource.OtherReason);
                    break;
                case 2:
                    splashAd.notifyWinPriceFailure(lossPrice, VlionBidderSource.OtherReason, VlionLossReason.TimeOut);
                    break;
                case 3:
                    splashAd.notifyWinPriceFailure(lossPrice, toBidderSource(lossSource), VlionLossReason.TimeOut);
                    break;
            }
        }
    };


    /**
     * Written by notifyBidFailure and read by bidHandler.
     */
    public int lossPrice;
    public String lossSource;

    @Override
    public void notifyBidFailure(int rank, int winPrice, String winner) {
        // The empty messages carry no data, so the loss details travel in fields. A second
        // notifyBidFailure before the handler runs overwrites the first.
        lossPrice = winPrice;
        lossSource = winner;
        if (splashAd != null) {
            // Rank 0 selects message 2 (OtherReason source); any other rank selects message 3,
            // which maps the winner name.
            if (rank == 0) {
                bidHandler.sendEmptyMessage(2);
            } else {
                bidHandler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Same mapping as the reward adapter: six exact codes, everything else OtherReason, and a null
     * source throws.
     */
    public final VlionBidderSource toBidderSource(String source) {
        VlionBidderSource bidderSource = VlionBidderSource.OtherReason;
        if (source.equals("TT")) {
            bidderSource = VlionBidderSource.ChuanShanJia;
        } else if (source.equals("csjbd")) {
            bidderSource = VlionBidderSource.ChuanShanJia;
        } else if (source.equals("gdt")) {
            bidderSource = VlionBidderSource.YouLiangHui;
        } else if (source.equals("ks")) {
            bidderSource = VlionBidderSource.KuaiShou;
        } else if (source.equals("BD")) {
            bidderSource = VlionBidderSource.BaiDu;
        } else if (source.equals("sig")) {
            bidderSource = VlionBidderSource.Sigmob;
        }

        return bidderSource;
    }

    /**
     * 加载开屏
     */
    public final void loadSplash() {
        // Each call replaces splashAd. Both load() and loadSplash(container) call it.
        VlionSlotConfig slotConfig = new VlionSlotConfig.Builder().setSlotID(slotId).build();
        splashAd = new VlionSplashAd(getActivity(), slotConfig);
        splashAd.setVlionSplashListener(this);
        splashAd.loadAd();
    }

    /**
     * These four callbacks forward one-to-one to the base-class notify methods.
     */
    @Override
    public void onAdExposure() {
        super.notifyExposure();
    }

    @Override
    public void onAdClick() {
        super.notifyClick();
    }

    @Override
    public void onAdSkip() {
        super.notifySkip();
    }

    @Override
    public void onAdClose() {
        super.notifyClose();
    }

    @Override
    public void onAdLoadSuccess(double ecpm) {
        // Stored before notifySuccess so that getBidPrice reflects this load.
        this.ecpm = ecpm;
        super.notifySuccess();
    }

    @Override
    public void onAdLoadFailure(VlionAdError vlionAdError) {
        // Load, render and show failures all report code 99995 with the SDK's error text through
        // fail.
        super.fail(new AdError(99995, vlionAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdRenderSuccess() {
        // Shows immediately on render unless in load-only mode, where showSplash(container) does
        // it instead.
        if (!this.loadOnly) {
            showSplash();
        }
    }

    @Override
    public void onAdRenderFailure(VlionAdError vlionAdError) {
        super.fail(new AdError(99995, vlionAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdShowFailure(VlionAdError vlionAdError) {
        super.fail(new AdError(99995, vlionAdError.getFullErrorInfo()));
    }
}
