/*
 * Connects the Vlion banner SDK to the mediation BannerAdBase. load builds a slot config and a
 * VlionBannerAd that reports back through this listener. On load success the bid price is stored,
 * the container is made visible, success is reported and the banner view is added unless it is
 * already attached. The price getters read that stored price and fall back to defaultPrice, which
 * parseConfig sets along with sharing. Win and loss reports do nothing until a load has created
 * mBannerAd.
 */
package ad.vlion.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.banner.VlionBannerAd;
import cn.vlion.ad.inland.core.banner.VlionBannerListener;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;

import adsdk.mediation.core.base.BannerAdBase;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.BannerRequest;

import org.json.JSONObject;

public class VlionBannerAdapter extends BannerAdBase implements VlionBannerListener {
    /**
     * Created anew on each load; the ad object itself is the View added to the container.
     */
    public VlionBannerAd mBannerAd;

    /**
     * Stays 0 until a load succeeds, so both price getters return defaultPrice before then.
     */
    public double price = 0;
    public VlionBannerAdapter(Activity activity, String slotId, BannerRequest bannerRequest) {
        super(activity, slotId, bannerRequest);
    }

    public VlionBannerAdapter(Activity activity, String slotId, BannerRequest bannerRequest, ViewGroup container) {
        super(activity, slotId, bannerRequest, container);
    }

    @Override
    public int getSharedPrice() {
        // Scales, then truncates: price 150.7 with sharing 0.8 gives 120.56, which is reported as
        // 120.
        if (price > 0) {
            return (int)(price * sharing);
        }
        return defaultPrice;
    }

    @Override
    public int getBidPrice() {
        if (price > 0) {
            // Truncates toward zero, so 150.7 becomes 150.
            return (int) price;
        }
        return defaultPrice;
    }

    @Override
    public void notifyWin() {
        // Report the win to the SDK with the configured price.
        if (mBannerAd != null) {
            mBannerAd.notifyWinPrice(defaultPrice, VlionBidderSource.OtherReason);
        }
    }

    @Override
    public void attachBanner() {
        if (container != null && mBannerAd != null) {
            // Clearing first leaves this banner as the only child, even if attach runs again.
            container.removeAllViews();
            container.addView(mBannerAd);
        }
    }

    /**
     * Matches the winner's bidder code exactly and case-sensitively to an SDK source constant. Two
     * codes map to the same constant, and any other code stays OtherReason.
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
        loadBanner();
    }

    /**
     * Each call replaces mBannerAd with a new ad for slotId with tolerate time 5. An exception
     * during setup is caught and dropped, so that load reports neither success nor failure.
     */
    public final void loadBanner(){
        try {
            VlionSlotConfig slotConfig = new VlionSlotConfig.Builder()
                    .setSlotID(slotId)
                    .setTolerateTime(5)
                    .build();

            mBannerAd = new VlionBannerAd(getActivity(), slotConfig);

            mBannerAd.setVlionBannerListener(this);

            mBannerAd.loadAd();

        }catch (Exception e){

        }
    }

    @Override
    public void onAdClick() {
        notifyClick();
    }

    @Override
    public void onAdClose() {
        // A close with an empty container is ignored, so notifyClose is sent only while banner
        // content is shown; GONE also releases the layout space.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            notifyClose();
        }
    }

    @Override
    public void onAdExposure() {
        notifyExposure();
    }

    @Override
    public void onAdLoadFailure(VlionAdError vlionAdError) {
        // Load, render and show failures all map to the same AdError code, carrying the SDK's full
        // error text.
        super.fail(new AdError(99995, vlionAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdLoadSuccess(double price) {
        this.price = price;
        // Undoes the GONE left by an earlier close before the new banner is shown.
        if(container != null && container.getVisibility()!=View.VISIBLE){
            container.setVisibility(View.VISIBLE);
        }
        notifySuccess();
        // The inherited attached flag prevents the banner from being added a second time.
        if (!attached) attachBanner();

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
        if (mBannerAd != null) {
            // Rank 0 reports no winner source; other ranks convert the winner's code. Both
            // branches give TimeOut as the loss reason.
            if (rank == 0) {
                mBannerAd.notifyWinPriceFailure(winPrice, VlionBidderSource.OtherReason, VlionLossReason.TimeOut);
            } else {
                mBannerAd.notifyWinPriceFailure(winPrice, toBidderSource(bidder), VlionLossReason.TimeOut);
            }
        }
    }
    @Override
    public void parseConfig(JSONObject config){
        // Base parsing runs first. Then sharing (default "0.8") and defaultPrice (default 200) are
        // read; a non-numeric sharing string throws inside the try and leaves the previous sharing
        // value unchanged.
        super.parseConfig(config);
        try {
            this.sharing = Float.parseFloat(config.optString("sharing","0.8"));
        }catch (Throwable throwable){

        }

        try {
            this.defaultPrice = config.optInt("price",200);
        }catch (Throwable throwable){

        }
    }
}
