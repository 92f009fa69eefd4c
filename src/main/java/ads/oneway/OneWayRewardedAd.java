/*
 * Adapts the OneWay rewarded SDK to RewardAdapterBase. getRewardedAd creates the SDK ad lazily
 * with this object as its listener. reload clears readiness and starts a load, and onAdReady marks
 * the ad ready and reports it as loaded and cached. showRewardAd shows only after canShow confirms
 * both the local ready flag and the SDK's own isReady. Finish reports completion and then the
 * reward; close reports closed.
 */
package ads.oneway;

import android.app.Activity;

import adsdk.mediation.core.adapter.reward.RewardAdapterBase;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequestParams;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;

public class OneWayRewardedAd extends RewardAdapterBase implements OWRewardedAdListener {

    public OWRewardedAd rewardedAd;
    /**
     * Set only by onAdReady and cleared by reload, so a show between a reload and the next ready
     * callback fails.
     */
    public boolean rewardReady = false;
    public OneWayRewardedAd(Activity activity, String slotId, AdRequestParams params, boolean video) {
        super(activity, slotId, params, video);
    }

    @Override
    public void reload() {
        rewardReady = false;
        getRewardedAd().loadAd();
    }

    @Override
    public void showRewardAd() {
        if (canShow()) {
            getRewardedAd().show(getActivity(), "reward");
            markShown();
        }
    }

    /**
     * Creates the SDK ad on first use and returns that same instance afterwards.
     */
    public final OWRewardedAd getRewardedAd() {
        if (rewardedAd == null) {
            rewardedAd = new OWRewardedAd(getActivity(), slotId, this);
        }
        return rewardedAd;
    }

    public final boolean canShow() {
        // Both the local flag and the SDK's isReady must hold. If either fails, the same error is
        // reported and the show is blocked.
        if (!rewardReady || getRewardedAd() == null) {
            onFailed(new AdError(999001, "成功加载广告后再进行广告展示！"));
            return false;
        } else if (getRewardedAd() != null && !getRewardedAd().isReady()) {
            onFailed(new AdError(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }
        return true;
    }

    @Override
    public void onAdReady() {
        rewardReady = true;
        onLoaded(slotId);
        onVideoCached();
    }

    @Override
    public void onAdShow(String tag) {
        onExposed();
    }

    @Override
    public void onAdClick(String tag) {
        onClicked();
    }

    @Override
    public void onAdFinish(String tag) {
        // Completion is reported before the reward.
        onVideoComplete();
        onRewarded(slotId);
    }

    @Override
    public void onAdClose(String tag) {
        onClosed();
    }

    @Override
    public void onSdkError(int code, String message) {
        onFailed(new AdError(code, message));
    }
}
