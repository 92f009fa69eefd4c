/*
 * Bridges an SDK rewarded video ad into the mediation reward adapter lifecycle. Each loadAd call
 * builds a fresh rewardedAd and forwards its load, exposure, click, close, completion, reward and
 * failure callbacks to the base-class events; reload simply calls loadAd again. During bidding,
 * getBidPrice prefers the eCPM reported at load, and notifyWin and notifyBidFailure pass the
 * auction outcome to the current ad. showRewardAd shows that ad on the adapter's activity, or
 * reports a failure when no load was ever started.
 */
package ad.vlion.adapter;

import android.app.Activity;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.reward.VlionRewardVideoListener;
import cn.vlion.ad.inland.core.reward.VlionRewardedVideoAd;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequestParams;
import adsdk.mediation.core.adapter.reward.RewardAdapterBase;

import org.json.JSONObject;

public class RewardVideoAdapter extends RewardAdapterBase {

    public VlionRewardedVideoAd rewardedAd;
    public double ecpm = 0;

    public RewardVideoAdapter(Activity activity, String slotId, AdRequestParams params, boolean video) {
        super(activity, slotId, params, video);
    }

    @Override
    public int getBidPrice() {
        // The cast truncates, so an eCPM of 350.7 bids 350. Before any successful load ecpm is 0
        // and the configured price (200 by default, see parseConfig) is bid. loadAd does not reset
        // ecpm, so after a reload the previous load's value stays in effect until onAdLoadSuccess
        // fires again.
        return ecpm > 0 ? (int) ecpm : price;
    }

    @Override
    public void reload() {
        loadAd();
    }

    @Override
    public void notifyBidFailure(int rank, int winPrice, String winner) {
        // Does nothing if no load was started. winPrice is passed through unchanged, and the loss
        // reason is TimeOut for every rank.
        if (rewardedAd != null) {
            // Rank 0 reports the loss with OtherReason as the winner's source; any other rank maps
            // the winner name through toBidderSource.
            if (rank == 0) {
                rewardedAd.notifyWinPriceFailure(winPrice, VlionBidderSource.OtherReason, VlionLossReason.TimeOut);
            } else {
                rewardedAd.notifyWinPriceFailure(winPrice, toBidderSource(winner), VlionLossReason.TimeOut);
            }
        }
    }

    public void loadAd() {
        // Cleared first so that if building the config or ad throws, notifyWin, notifyBidFailure and
        // showAd find no ad instead of the previous one.
        rewardedAd = null;
        VlionSlotConfig slotConfig = new VlionSlotConfig.Builder().setSlotID(slotId).setTolerateTime(5).build();
        rewardedAd = new VlionRewardedVideoAd(getActivity(), slotConfig);
        // Render success, skip and video start are ignored; every other callback maps to a single
        // base-class event.
        rewardedAd.setVlionRewardVideoListener(new VlionRewardVideoListener() {
            @Override
            public void onAdRenderSuccess() {

            }

            @Override
            public void onAdLoadSuccess(double ecpm) {
                // Stored before onLoaded so that a getBidPrice call made during onLoaded already sees
                // the new eCPM.
                RewardVideoAdapter.this.ecpm = ecpm;
                RewardVideoAdapter.this.onLoaded(RewardVideoAdapter.this.slotId);
                // onVideoCached fires right after onLoaded, so the base treats the video as cached
                // as soon as the load succeeds, with no separate cache callback.
                RewardVideoAdapter.this.onVideoCached();
            }

            @Override
            public void onVideoCompleted() {
                RewardVideoAdapter.this.onVideoComplete();
            }

            @Override
            public void onAdVideoSkip() {

            }

            @Override
            public void onAdClick() {
                RewardVideoAdapter.this.onClicked();
            }

            @Override
            public void onAdClose() {
                RewardVideoAdapter.this.onClosed();
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onAdExposure() {
                RewardVideoAdapter.this.onExposed();
            }

            @Override
            public void onAdLoadFailure(VlionAdError vlionAdError) {
                // Load, show and render failures all become code 99995 with the SDK's full error
                // text, so onFailed cannot tell them apart by code.
                AdError adError = new AdError(99995, vlionAdError.getFullErrorInfo());
                RewardVideoAdapter.this.onFailed(adError);
            }

            @Override
            public void onAdShowFailure(VlionAdError vlionAdError) {
                AdError adError = new AdError(99995, vlionAdError.getFullErrorInfo());
                RewardVideoAdapter.this.onFailed(adError);
            }

            @Override
            public void onAdRenderFailure(VlionAdError vlionAdError) {
                AdError adError = new AdError(99995, vlionAdError.getFullErrorInfo());
                RewardVideoAdapter.this.onFailed(adError);
            }

            @Override
            public void onAdReward() {
                RewardVideoAdapter.this.onRewarded(RewardVideoAdapter.this.slotId);
            }

        });
        rewardedAd.loadAd();
    }

    @Override
    public void notifyWin() {
        if (rewardedAd != null) {
            // Reports the configured price field, not the eCPM from the load.
            rewardedAd.notifyWinPrice(price, VlionBidderSource.OtherReason);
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
            // price is the fallback bid in getBidPrice and the amount sent by notifyWin. optInt
            // yields 200 when the key is missing or not convertible to an int.
            price = config.optInt("price", 200);
        } catch (Throwable ex) {

        }
        try {
            boolean isLandscape = config.optBoolean("isLandscape", false);
        } catch (Throwable ex) {

        }
    }

    @Override
    public void showRewardAd() {
        // Always shows on the activity the adapter was built with.
        showAd(getActivity());
    }

    /**
     * Exact, case-sensitive match on six winner codes, two of which map to the same source. Any
     * other code maps to OtherReason; a null source throws NullPointerException, because equals is
     * called on it.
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
     * 显示广告
     */
    public final void showAd(Activity activity) {
        // A non-null rewardedAd only means a load was started, not that it succeeded. markShown
        // runs after the SDK showAd call returns; with no ad the caller gets error 999001 instead.
        if (rewardedAd != null) {
            rewardedAd.showAd(activity);
            super.markShown();
        } else {
            this.onFailed(new AdError(999001, "暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
        }
    }
}
