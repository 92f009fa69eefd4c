/*
 * Connects the Vlion feed SDK to FeedAdBase, following the banner adapter's pattern but with a
 * sized slot and a view delivered at render time. loadFeed builds a slot config from the bound
 * FeedSize, or 600x400 defaults, and a VlionFeedAd that calls back here. Load success only stores
 * the price. Success is reported and the view attached on render success, so a feed that loads but
 * never renders is not reported as ready. parseConfig sets sharing and defaultPrice, which the
 * price getters use until a price arrives.
 */
package ad.vlion.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.feed.VlionFeedAd;
import cn.vlion.ad.inland.core.feed.VlionFeedListener;

import adsdk.mediation.core.base.FeedAdBase;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.FeedRequest;
import com.advert.sdk.splash.FeedSize;

import org.json.JSONObject;

public class VlionFeedAdapter extends FeedAdBase implements VlionFeedListener {

    /**
     * Replaced on every load; win and loss reports are skipped while it is null.
     */
    public VlionFeedAd feedAd;
    /**
     * The rendered view from the SDK. It is null until render success, and attachFeed does nothing
     * while it is null.
     */
    public View feedView;

    public double price = 0;
    public VlionFeedAdapter(Activity activity, String slotId, FeedRequest feedRequest, ViewGroup container) {
        super(activity, slotId, feedRequest, container);
    }

    @Override
    public int getSharedPrice() {
        if (price > 0) {
            // For example, price 80.9 with sharing 0.8 gives 64.72, which is reported as 64; a
            // price of zero or below returns defaultPrice.
            return (int)(price * sharing);
        }
        return defaultPrice;
    }

    @Override
    public int getBidPrice() {
        if (price > 0) {
            return (int) price;
        }
        return defaultPrice;
    }

    @Override
    public void notifyWin() {
        // Report the win to the SDK with the configured price.
        if (feedAd != null) {
            feedAd.notifyWinPrice(defaultPrice, VlionBidderSource.OtherReason);
        }
    }
    @Override
    public void onBind(FeedSize feedSize) {
        super.onBind(feedSize);
    }
    @Override
    public void attachFeed() {
        if (container != null && feedView != null) {
            container.removeAllViews();
            container.addView(feedView);
        }
    }
    @Override
    public void load() {
        loadFeed();
    }

    /**
     * Uses the same exact-match mapping as the other Vlion adapters; unknown codes become
     * OtherReason.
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

    /**
     * Each dimension falls back on its own. No FeedSize gives {600, 400}, and width 320 with
     * height 0 gives {320, 400}.
     */
    public final int[] getFeedSize() {
        int width = 600;
        int height = 400;
        if (feedSize != null) {
            if (feedSize.getWidth() > 0) {
                width = feedSize.getWidth();
            }
            if (feedSize.getHeight() > 0) {
                height = feedSize.getHeight();
            }
        }

        return new int[]{width, height};
    }

    /**
     * getFeedSize is called twice, once per dimension. A setup exception is caught and dropped, so
     * that load reports neither success nor failure.
     */
    public final void loadFeed(){
        try {
            VlionSlotConfig slotConfig = new VlionSlotConfig.Builder()
                    .setSlotID(slotId)
                    .setTolerateTime(5)
                    .setSize(getFeedSize()[0], getFeedSize()[1])
                    .build();

            feedAd = new VlionFeedAd(getActivity(), slotConfig);
            feedAd.setVlionFeedListener(this);

            feedAd.loadAd();
        }catch (Exception e){

        }

    }

    @Override
    public void onAdClick() {
        notifyClick();
    }

    @Override
    public void onAdClose() {
        // Ignored when the container is already empty, so closeFeed runs only while a feed view is
        // shown.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            closeFeed();
        }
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
        // Only the price is kept here; readiness waits for render success, when the view exists.
        this.price = price;
    }



    @Override
    public void onAdRenderFailure(VlionAdError vlionAdError) {
        super.fail(new AdError(99995, vlionAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // Stored before attaching because attachFeed reads feedView.
        feedView = view;
        // Restores visibility after an earlier close set the container to GONE.
        if(container.getVisibility()!= View.VISIBLE){
            container.setVisibility(View.VISIBLE);
        }
        notifySuccess();
        // Skipped when the inherited attached flag is set, so the view is not added twice.
        if (!attached) attachFeed();
    }

    @Override
    public void onAdShowFailure(VlionAdError vlionAdError) {
        super.fail(new AdError(99995, vlionAdError.getFullErrorInfo()));
    }

    @Override
    public void notifyBidFailure(int rank, int winPrice, String bidder) {
        // Report the lost bid to the SDK together with the winning source.
        if (feedAd != null) {
            // Rank 0 sends no winner source; otherwise the winner's code is mapped. The reason is
            // TimeOut either way.
            if (rank == 0) {
                feedAd.notifyWinPriceFailure(winPrice, VlionBidderSource.OtherReason, VlionLossReason.TimeOut);
            } else {
                feedAd.notifyWinPriceFailure(winPrice, toBidderSource(bidder), VlionLossReason.TimeOut);
            }
        }
    }
    @Override
    public void parseConfig(JSONObject config){
        // Uses the same keys and defaults as the banner adapter: sharing "0.8" and price 200. A
        // bad sharing string keeps the previous value.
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
