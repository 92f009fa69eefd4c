/*
 * setUp initializes the OneWay SDK with an app id and a price of 150. The ads then run two ways:
 * through the aggregator's SplashAd and InterstitialAd, with AdConfig.data naming one OneWay
 * class, and by calling the adapters directly. tearDown restores the AdConfig.data saved when the
 * test object was created, because two of the tests overwrite it.
 */
package ads.oneway;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.advert.sdk.splash.AdConfig;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequestParams;
import com.advert.sdk.splash.InterstitialAd;
import com.advert.sdk.splash.SplashAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cc.fenvatec.AdEvents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OneWayAdaptersTest {

    private final AdEvents events = new AdEvents();
    private final String data = AdConfig.data;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject config = new JSONObject().put("appId", "YOUR_ONEWAY_APP_ID").put("price", 150);
        // init must return true, since the tests below need the SDK initialized.
        assertTrue(new OneWaySdkInitializer(activity, config).init());
    }

    @After
    public void tearDown() {
        AdConfig.data = data;
    }

    /** OneWay's splash does not bid: with no bid won, the aggregator has it load and show, and it is over after its timeout. */
    @Test
    public void splashShowsThroughTheAggregatorWhenNoBidWon() throws Exception {
        AdConfig.data = AdEvents.onlyEntry(AdConfig.SPLASH, OneWaySplashAd.class.getName());
        // The 3 passed here is the timeout that the later three-second idle waits out.
        new SplashAd(activity, events, "YOUR_SPLASH_POSITION_ID", 3).show(new FrameLayout(activity));
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The click goes to the last child of the activity's content view, because the FrameLayout
        // passed to show is never attached to the activity; the click is reported as click.
        content.getChildAt(content.getChildCount() - 1).performClick();
        // Idling the main looper for 3 seconds moves past the splash timeout and brings dismissed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("loaded", "show", "click", "dismissed"), events);
    }

    /** The image interstitial, run by the aggregator: it wins, shows its dialog and closes. */
    @Test
    public void imageInterstitialShowsThroughTheAggregatorAndCloses() throws Exception {
        AdConfig.data = AdEvents.onlyEntry(AdConfig.INTERSTITIAL, OneWayInterstitialImageAd.class.getName());
        InterstitialAd ad = new InterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID", events);
        ad.load();
        ShadowLooper.idleMainLooper();
        ad.show();
        // The latest dialog is the interstitial's. A click on the first child of its content view
        // is reported as click, and dismissing the dialog reports close once the looper idles.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
    }

    @Test
    public void interstitialLoadsShowsOnceAndCloses() {
        OneWayInterstitialAd ad = new OneWayInterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID", events);
        ad.load();
        ShadowLooper.idleMainLooper();
        ad.showAd();
        // The adapter's SDK ad exposes its dialog, and closing that dialog directly reports close.
        ad.ad.dialog.dismiss();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("loaded", "show", "close"), events);
    }

    @Test
    public void rewardIsReadyOnlyAfterEachLoadAndRewardsWhenWatched() {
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
        // Showing before any load reports 999001 and loads nothing.
        ad.showRewardAd();
        ad.reload();
        ShadowLooper.idleMainLooper();
        // After reload and an idle, loaded and ready are reported. This show then reports show,
        // complete and reward, and dismissing the dialog adds close.
        ad.showRewardAd();
        ad.getRewardedAd().dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // A second show after close reports 999001 again, so each load makes the ad ready for one
        // show only.
        ad.showRewardAd();

        assertEquals(Arrays.asList("error 999001", "loaded", "ready", "show", "complete", "reward", "close", "error 999001"), events);
    }
}
