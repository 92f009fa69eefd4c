/*
 * Runs the app's ad jobs through AdUtils against the StubServer: the reward tool on the Mine tab,
 * a reward ad created with a listener, and the interstitial gated by notice 51. Each test starts
 * from HomeScreens.start, a plain Activity to host the ads and no interstitial left in AdUtils'
 * static field; results are read from Robolectric's shadow dialogs or from the listener's event
 * list.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;
import cc.fenvatec.fragement.MyFgNew;
import cc.fenvatec.ui.dialog.AppErrorNoticeDialog;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequestParams;
import com.advert.sdk.splash.RewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's ad jobs through AdUtils and the aggregator with all configured networks bidding. */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    private StubServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Static field: a previous test's interstitial would otherwise make getInterstitialAd
        // non-null.
        AdUtils.interstitialAd = null;
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    @Test
    public void mineRewardToolShowsTheAdByItselfOnceReadyAndItCloses() {
        MyFgNew mine = HomeScreens.mine();
        // The dialog shown before the tap, so that only a newer one counts.
        Dialog before = ShadowDialog.getLatestDialog();
        HomeScreens.tool(mine, "激励广告");
        // An AppErrorNoticeDialog would be a newer dialog too, so it is excluded: the wait ends
        // only on the ad's own dialog.
        assertTrue(HomeScreens.await(() -> ShadowDialog.getLatestDialog() != before
                && !(ShadowDialog.getLatestDialog() instanceof AppErrorNoticeDialog), 5000));
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());

        // Nothing taps it: the ad dialog has to close by itself within 3 s.
        assertTrue(HomeScreens.await(() -> !video.isShowing(), 3000));
    }

    @Test
    public void rewardAdOfThePasswordDialogAndPlayersRewardsWhenShown() {
        // A one-slot array lets the anonymous listener reach the ad that createRewardAd returns,
        // so it can show it once ready.
        final RewardVideoAd[] ad = new RewardVideoAd[1];
        ad[0] = AdUtils.createRewardAd(activity, new AdRequestParams() {
            public void onAdShow() { events.add("show"); }
            public void onAdReady() { events.add("ready"); ad[0].showAd(); }
            public void onAdTradeId(String tradeId, String slotId, boolean verified) { }
            public void onAdShowError(AdError adError) { events.add("show error"); }
            public void onAdError(AdError adError) { events.add("error"); }
            public void onAdLoaded(String slotId) { events.add("loaded"); }
            public void onAdVideoComplete() { events.add("complete"); }
            public void onAdIncomplete() { }
            public void onAdClick() { }
            public void onAdClose() { events.add("close"); }
            public void onAdReward(String slotId, String tradeId) { events.add("reward"); }
        });
        assertTrue(HomeScreens.await(() -> events.contains("close"), 8000));

        // The reward comes after the video completes and before the close; nothing else is
        // recorded, errors included.
        assertEquals(Arrays.asList("loaded", "ready", "show", "complete", "reward", "close"), events);
    }

    @Test
    public void interstitialShowsOnlyWhenNotice51IsOn() {
        AdUtils.showInterstitialAd(activity, new FrameLayout(activity));
        Host.pump(500);
        // With notice 51's content not yet "1", no interstitial is created and no dialog shows.
        assertNull(AdUtils.getInterstitialAd());
        assertNull(ShadowDialog.getLatestDialog());

        App.getNotice(51).content = "1";
        AdUtils.showInterstitialAd(activity, new FrameLayout(activity));
        assertTrue(HomeScreens.await(() -> ShadowDialog.getLatestDialog() != null, 5000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
