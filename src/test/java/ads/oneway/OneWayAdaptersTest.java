package ads.oneway;

import android.app.Activity;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequest;
import com.advert.sdk.splash.AdRequestParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OneWayAdaptersTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject config = new JSONObject().put("appId", "YOUR_ONEWAY_APP_ID").put("price", 150);
        assertTrue(new OneWaySdkInitializer(activity, config).init());
    }

    @Test
    public void interstitialLoadsShowsOnceAndCloses() {
        OneWayInterstitialAd ad = new OneWayInterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID", new AdRequest() {
            @Override
            public void onAdError(AdError adError) {
                events.add("error " + adError.getErrorCode());
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }
        });
        ad.load();
        ShadowLooper.idleMainLooper();
        ad.showAd();
        ad.ad.dialog.dismiss();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("loaded", "show", "close"), events);
    }

    @Test
    public void rewardIsReadyOnlyAfterLoadAndRewardsWhenWatched() {
        OneWayRewardedAd ad = new OneWayRewardedAd(activity, "YOUR_REWARD_AD_ID", new AdRequestParams() {
            public void onAdShow() { events.add("show"); }
            public void onAdReady() { events.add("ready"); }
            public void onAdTradeId(String tradeId, String slotId, boolean verified) { }
            public void onAdShowError(AdError adError) { }
            public void onAdError(AdError adError) { events.add("error " + adError.getErrorCode()); }
            public void onAdLoaded(String slotId) { events.add("loaded"); }
            public void onAdVideoComplete() { events.add("complete"); }
            public void onAdIncomplete() { }
            public void onAdClick() { }
            public void onAdClose() { events.add("close"); }
            public void onAdReward(String slotId, String tradeId) { events.add("reward"); }
        }, true);
        ad.showRewardAd();
        ad.reload();
        ShadowLooper.idleMainLooper();
        ad.showRewardAd();
        ad.getRewardedAd().dialog.dismiss();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("error 999001", "loaded", "ready", "show", "complete", "reward", "close"), events);
    }
}
