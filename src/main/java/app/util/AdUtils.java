/*
 * Static helpers that build splash, reward-video, banner and interstitial ads from the advert SDK,
 * start loading them and show them from the load callbacks. Every helper casts its context to
 * Activity, so callers must pass an Activity. The reward, banner and interstitial ads are kept in
 * static fields that each new call overwrites, and the reward and interstitial callbacks read
 * those fields rather than a local. Containers passed in are made visible once an ad has loaded.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequest;
import com.advert.sdk.splash.AdRequestParams;
import com.advert.sdk.splash.AdSlotParams;
import com.advert.sdk.splash.BannerAd;
import com.advert.sdk.splash.BannerRequest;
import com.advert.sdk.splash.FeedSize;
import com.advert.sdk.splash.InterstitialAd;
import com.advert.sdk.splash.RewardVideoAd;
import com.advert.sdk.splash.SplashAd;

public class AdUtils {
    public static String TAG = "AdvUtils";
    public static RewardVideoAd rewardAd;
    public static InterstitialAd interstitialAd;
    public static BannerAd bannerAd;

    /**
     * 显示开屏广告
     *
     */
    public static void showSplashAd(Context activity, ViewGroup adContainer) {
        SplashAd splashAd = new SplashAd((Activity) activity, "YOUR_SPLASH_AD_ID", new AdSlotParams() {
            // Apart from onAdLoaded, these callbacks have no effect.
            @Override
            public void onError(AdError adError) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);

            }
        }, adContainer);
        // The ad is sized to the full screen width in dp; the height is passed as 0.
        float dpWidth = getDpWidth(activity);

        splashAd.setSize(new FeedSize((int) dpWidth, 0));
        splashAd.fetchAndShow();
    }

    /**
     * Converts the screen width from pixels to dp and adds 0.5 so the caller's int cast rounds to
     * the nearest value: 1080 px at density 2.75 gives 392.7 + 0.5 = 393.2, then 393.
     */
    public static float getDpWidth(Context activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        // A zero or negative density falls back to 1, so the division never yields infinity or a
        // negative width.
        if (density <= 0) density = 1.0f;

        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;

        return (widthPixels / density) + 0.5f;
    }



	//激励视频广告
    public static RewardVideoAd getRewardAd() {
        return rewardAd;
    }




    /**
     * 激励广告
     *
     */


    public static RewardVideoAd createRewardAd(Context context, AdRequestParams requestParams) {

        RewardVideoAd rewardAd = new RewardVideoAd((Activity) context, "YOUR_REWARD_AD_ID", requestParams);

        rewardAd.setUserId("自身应用当前的userid");

        rewardAd.setRewardName("积分奖励");

        rewardAd.setRewardAmount(1);

        rewardAd.setExtra("extStr");

        // The setters run before load, in the same order as in showRewardAd.
        rewardAd.load();


        return rewardAd;


    }



    public static void showRewardAd(Context context) {


        // The ad is kept in the static field so onAdReady can reach it; each call replaces it.
        rewardAd = new RewardVideoAd((Activity) context, "YOUR_REWARD_AD_ID", new AdRequestParams() {
            @Override
            public void onAdError(AdError adError) {
                String s = "激励视频 onSjmAdError" + adError.getErrorCode() + " :" + adError.getErrorMsg();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdLoaded(String s) {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShowError(AdError adError) {
                // Only a show failure reaches the user, as a toast with the SDK's code and
                // message; load errors are not surfaced.
                BaseApplication.showToast(adError.getErrorCode() + ":" + adError.getErrorMsg());
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdTradeId(String s, String s1, boolean b) {
            }

            @Override
            public void onAdVideoComplete() {
            }

            @Override
            public void onAdReady() {
                // Reads the static field, so if showRewardAd ran again meanwhile, showAd is called on
                // the newer ad.
                rewardAd.showAd();

            }

            @Override
            public void onAdIncomplete() {

            }

            @Override
            public void onAdReward(String errCode, String errMsg) {

            }
        });

        rewardAd.setUserId("自身应用当前的userid");

        rewardAd.setRewardName("积分奖励");

        rewardAd.setRewardAmount(1);

        rewardAd.setExtra("extStr");
        rewardAd.load();
    }

    /**
     * Returns the interstitial last created by showInterstitialAd, or null if none was.
     */
    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }


    /**
     * banner广告
     *
     */
    public static void showBannerAd(Context context, final ViewGroup adContainer) {

        bannerAd = new BannerAd((Activity) context, "YOUR_BANNER_AD_ID", new BannerRequest() {
            @Override
            public void onAdError(AdError adError) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClose() {
                // onAdClose empties the container and onAdLoaded shows it; both use the same final container.
                adContainer.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        // The container is handed to the ad before loading starts.
        bannerAd.setContainer(adContainer);
        bannerAd.load();

    }

    /**
     * 插屏广告
     */





    public static void showInterstitialAd(Context context,ViewGroup container) {
        // Runs only when notice 51's content is exactly "1". Putting the literal first means a
        // null content just skips the ad, though the notice itself must exist.
        if ("1".equals(App.getNotice(51).content)) {
           interstitialAd = new InterstitialAd((Activity) context, "YOUR_INTERSTITIAL_AD_ID", new AdRequest() {
                @Override
                public void onAdError(AdError errorInfo) {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClose() {
                }




                @Override
                public void onAdLoaded() {

                    // Shows the ad as soon as loading ends, reading the static field, so a later
                    // call that replaced it would show the newer ad instead.
                    AdUtils.getInterstitialAd().show();




                }






            });
            interstitialAd.load();
        }
    }


}
