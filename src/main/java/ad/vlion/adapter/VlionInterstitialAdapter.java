/*
 * Connects the Vlion interstitial SDK to InterstitialAdBase. load creates a fresh
 * VlionInterstitialAd and clears the shown flag; load success stores the price and reports
 * success. showAd shows the ad once per load, calls reload on any later show request, and reports
 * not-ready if no ad was ever created. parseConfig sets configuredPrice, which the bid price falls
 * back to and the win report sends.
 */
package ad.vlion.adapter;

import android.app.Activity;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialAd;
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialListener;

import adsdk.mediation.core.base.InterstitialAdBase;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequest;

import org.json.JSONObject;

public class VlionInterstitialAdapter extends InterstitialAdBase implements VlionInterstitialListener {
    /**
     * Set on every load; showAd and the win and loss reports all check it for null.
     */
    public VlionInterstitialAd interstitialAd;

    /**
     * Stays 0 until load success, so getBidPrice returns configuredPrice before then.
     */
    public double price = 0;
    /**
     * True once the current ad has been shown; load resets it so the next ad can be shown.
     */
    public boolean shown;
    public VlionInterstitialAdapter(Activity activity, String slotId, AdRequest request) {
        super(activity, slotId, request);
    }

    @Override
    public int getBidPrice() {
        if (price > 0) {
            // Truncates toward zero, so 150.7 becomes 150.
            return (int) price;
        }
        return configuredPrice;
    }

    @Override
    public void notifyWin() {
        // Report the win to the SDK with the configured price.
        if (interstitialAd != null) {
            interstitialAd.notifyWinPrice(configuredPrice, VlionBidderSource.OtherReason);
        }
    }

    @Override
    public void showAd() {
        if (interstitialAd != null) {
            // The first request shows the ad; any later request for the same ad starts reload
            // instead of showing it again.
            if (!shown) {
                showInterstitial();
                shown = true;
            } else {
                reload();
            }
        } else {
            notifyNotReady();
        }
    }

    /**
     * Maps the winner's code to an SDK source by exact match; unknown codes give OtherReason.
     */
    public final VlionBidderSource toBidderSource(String bidder) {

        VlionBidderSource bidderSource = VlionBidderSource.OtherReason;

        if (bidder.equals("TT")) {
            bidderSource = VlionBidderSource.ChuanShanJia;
        } else if (bidder.equals("csjbd")) {
            bidderSource = VlionBidderSource.ChuanShanJia;
        } else if (bidder.equals("gdt")) {
            bidderSource = VlionBidderSource.YouLiangHui;
        } else if (bidder.equals("ks")) {
            bidderSource = VlionBidderSource.KuaiShou;
        } else if (bidder.equals("BD")) {
            bidderSource = VlionBidderSource.BaiDu;
        } else if (bidder.equals("sig")) {
            bidderSource = VlionBidderSource.Sigmob;
        }

        return bidderSource;
    }

    @Override
    public void load() {
        loadInterstitial();
        // Reset after the load request so the new ad starts unshown.
        shown = false;
    }


    /**
     * Unlike the banner and feed loaders, this has no try/catch, so exceptions from building or
     * loading the ad reach the caller of load.
     */
    public final void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }

        VlionSlotConfig slotConfig = new VlionSlotConfig.Builder()
                .setSlotID(slotId)
                .setTolerateTime(5)
                .build();

        interstitialAd = new VlionInterstitialAd(getActivity(), slotConfig);

        interstitialAd.setVlionInterstitialListener(this);

        interstitialAd.loadAd();
    }

    /**
     * 展示插屏广告
     */
    public final void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.showAd(getActivity());
        } else {
            // Fails through the base with a fixed message when no ad object exists.
            fail(new AdError(99995, "暂无可用插屏广告，请等待缓存加载或者重新刷新"));
        }
    }


    @Override
    public void onAdClick() {
        notifyClick();
    }

    @Override
    public void onAdClose() {
        closeInterstitial();
    }

    @Override
    public void onAdExposure() {
        notifyExposure();
    }

    @Override
    public void onAdLoadFailure(VlionAdError vlionAdError) {
        super.fail(new AdError(99995, vlionAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdLoadSuccess(double price) {
        // Stored before notifySuccess so the price is already in place when success is reported.
        this.price = price;
        notifySuccess();
    }

    @Override
    public void onAdRenderFailure(VlionAdError vlionAdError) {
        super.fail(new AdError(99995, vlionAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdRenderSuccess() {

    }

    @Override
    public void onAdShowFailure(VlionAdError vlionAdError) {
        super.fail(new AdError(99995, vlionAdError.getFullErrorInfo()));
    }

    @Override
    public void notifyBidFailure(int rank, int winPrice, String bidder) {
        // Report the lost bid to the SDK together with the winning source.
        if (interstitialAd != null) {
            // Rank 0 reports no winner source; other ranks map the winner's code. Both use TimeOut
            // as the loss reason.
            if (rank == 0) {
                interstitialAd.notifyWinPriceFailure(winPrice, VlionBidderSource.OtherReason, VlionLossReason.TimeOut);
            } else {
                interstitialAd.notifyWinPriceFailure(winPrice, toBidderSource(bidder), VlionLossReason.TimeOut);
            }
        }
    }
    @Override
    public void parseConfig(JSONObject config){
        super.parseConfig(config);
        try{
            Float.parseFloat(config.optString("sharing","0.8"));
        }catch (Throwable throwable){

        }
        try{
            // configuredPrice defaults to 200 when the key is missing.
            this.configuredPrice = config.optInt("price",200);
        }catch (Throwable throwable){

        }
    }

}
