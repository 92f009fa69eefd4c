package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;

/**
 * Static ad helpers. showRewardAd, showBannerAd and showInterstitialAd store their ad in the
 * static fields; showSplashAd and createRewardAd do not.
 */
public class AdUtils {
    public static String TAG = "AdvUtils";
    public static g.t.c.g.k_2 rewardAd;
    public static g.t.c.g.g_2 interstitialAd;
    public static g.t.c.g.c_2 bannerAd;

    /**
     * 显示开屏广告
     *
     */
    public static void showSplashAd(Context activity, ViewGroup adContainer) {
        // The context is cast to Activity here and in every method below, so a non-activity
        // context throws ClassCastException.
        g.t.c.g.i_2 splashAd = new g.t.c.g.i_2((Activity) activity, "YOUR_SPLASH_AD_ID", new g.t.c.g.j_2() {
            // Apart from g, these callbacks only read TAG and have no effect.
            @Override
            public void a(g.t.c.g.a sjmAdError) {
                String tag = TAG;
            }

            @Override
            public void b() {
                String tag = TAG;
            }

            @Override
            public void d() {
                String tag = TAG;
            }

            @Override
            public void f() {
                String tag = TAG;
            }

            @Override
            public void g() {
                String tag = TAG;
                adContainer.setVisibility(View.VISIBLE);

            }
        }, adContainer);
        float dpWidth = getDpWidth(activity);

        // Passes the screen width in dp, and 0 as the second value.
        splashAd.b(new g.t.c.g.m_2((int) dpWidth, 0));
        splashAd.a();
    }

    /**
     * Screen width in dp, rounded: 1080 px at density 3.0 gives 360.5, which the int cast in
     * showSplashAd turns into 360. A density at or below zero is treated as 1 to avoid dividing by
     * it.
     */
    public static float getDpWidth(Context activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        if (density <= 0) density = 1.0f;

        int WidthPixel = activity.getResources().getDisplayMetrics().widthPixels;

        return (float) ((WidthPixel / density) + 0.5f);
    }



	//激励视频广告
    public static g.t.c.g.k_2 getRewardAd() {
        // Null until showRewardAd has run.
        return rewardAd;
    }




    /**
     * 激励广告
     *
     */


    public static g.t.c.g.k_2 createRewardAd(Context mContext, g.t.c.g.l_2 requestParams) {

        // This local shadows the static field, so getRewardAd does not return this ad.
        g.t.c.g.k_2 rewardAd = new g.t.c.g.k_2((Activity) mContext, "YOUR_REWARD_AD_ID", requestParams);

        rewardAd.e("自身应用当前的userid");

        rewardAd.d("积分奖励");

        rewardAd.c(1);

        rewardAd.b("extStr");

        // The setters run before a, in the same order as in showRewardAd.
        rewardAd.a();


        return rewardAd;


    }



    public static void showRewardAd(Context mContext) {


        // The ad is kept in the static field so callback l can reach it; each call replaces it.
        rewardAd = new g.t.c.g.k_2((Activity) mContext, "YOUR_REWARD_AD_ID", new g.t.c.g.l_2() {
            @Override
            public void a(g.t.c.g.a sjmAdError) {
                String tag = TAG;
                String s = "激励视频 onSjmAdError" + sjmAdError.b() + " :" + sjmAdError.a();
            }

            @Override
            public void b() {
                String tag = TAG;

            }

            @Override
            public void c(String s) {
                String tag = TAG;
            }

            @Override
            public void e() {
                String tag = TAG;

            }

            @Override
            public void h(g.t.c.g.a sjmAdError) {
                // Only this callback shows the error to the user, as its two values joined by a
                // colon.
                BaseApplication.showToast(sjmAdError.b() + ":" + sjmAdError.a());
                String tag = TAG;
            }

            @Override
            public void i() {
                String tag = TAG;
            }

            @Override
            public void j(String s, String s1, boolean b) {
                String tag = TAG;
            }

            @Override
            public void k() {
                String tag = TAG;
            }

            @Override
            public void l() {
                String tag = TAG;
                // Reads the static field, so if showRewardAd ran again meanwhile, f is called on
                // the newer ad.
                rewardAd.f();

            }

            @Override
            public void m() {
                String tag = TAG;

            }

            @Override
            public void n(String errCode, String errMsg) {
                String tag = TAG;

            }
        });

        rewardAd.e("自身应用当前的userid");

        rewardAd.d("积分奖励");

        rewardAd.c(1);

        rewardAd.b("extStr");
        rewardAd.a();
    }

    public static g.t.c.g.g_2 getInterstitialAd() {
        return interstitialAd;
    }


    /**
     * banner广告
     *
     */
    public static void showBannerAd(Context mContext, final ViewGroup adContainer) {

        bannerAd = new g.t.c.g.c_2((Activity) mContext, "YOUR_BANNER_AD_ID", new g.t.c.g.d_2() {
            @Override
            public void a(g.t.c.g.a sjmAdError) {
                String tag = TAG;
            }

            @Override
            public void b() {
                String tag = TAG;
            }

            @Override
            public void d() {
                String tag = TAG;
            }

            @Override
            public void f() {
                String tag = TAG;
                // f empties the container and g shows it; both use the same final container.
                adContainer.removeAllViews();
            }

            @Override
            public void g() {
                String tag = TAG;
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        bannerAd.b(adContainer);
        bannerAd.a();

    }

    /**
     * 插屏广告
     */





    public static void showInterstitialAd(Context mContext,ViewGroup container) {
        // Runs only when notice 51's content is exactly "1"; any other value, including null,
        // shows nothing. getNotice(51) itself must not be null.
        if ("1".equals(App.getNotice(51).content)) {
           interstitialAd = new g.t.c.g.g_2((Activity) mContext, "YOUR_INTERSTITIAL_AD_ID", new g.t.c.g.h_2() {
                @Override
                public void a(g.t.c.g.a errorInfo) {
                    String tag = TAG;
                }

                @Override
                public void b() {
                    String tag = TAG;
                }

                @Override
                public void d() {
                    String tag = TAG;
                }

                @Override
                public void f() {
                    String tag = TAG;
                }




                @Override
                public void g() {
                    String tag = TAG;

                    // Reads the static field, so this acts on the most recently created
                    // interstitial.
                    AdUtils.getInterstitialAd().b();




                }






            });
            interstitialAd.a();
        }
    }


}
