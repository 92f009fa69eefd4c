/*
 * Checks the vlion adapters: the splash goes through the aggregator's SplashAd, and the banner
 * adapter is called directly. A listener writes each splash callback into events as a string.
 * Unlike the other ad tests, this one leaves AdConfig.data as it is.
 */
package ad.vlion.adapter;

import android.app.Activity;
import android.widget.FrameLayout;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdSlotParams;
import com.advert.sdk.splash.SplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cc.fenvatec.AdEvents;
import cn.vlion.ad.inland.core.splash.VlionSplashAd;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VlionAdaptersTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Each callback appends one word, or "error " followed by the code, so the assertions can
     * compare the whole ordered list.
     */
    private final AdSlotParams splashListener = new AdSlotParams() {
        @Override
        public void onError(AdError adError) {
            events.add("error " + adError.getErrorCode());
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdDismissed() {
            events.add("dismissed");
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdSkipped() {
            events.add("skipped");
        }

        @Override
        public void onTimeout() {
            events.add("timeout");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }
    };

    @Test
    public void splashWinsTheBiddingAtItsConfiguredPriceShowsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashAd splashAd = new SplashAd(activity, splashListener, "YOUR_SPLASH_POSITION_ID", 5);
        splashAd.show(container);
        // After the first pump the test expects a winner, and that winner must be a SplashAdapter.
        Host.pump(200);

        SplashAdapter adapter = (SplashAdapter) splashAd.winner();
        // The winner bids the configured 200. After further pumping, the SDK ad's winPrice holds
        // the same 200, which shows that the winning price was passed back to it.
        assertEquals(200, adapter.getBidPrice());
        Host.pump(300);
        assertEquals(200, adapter.splashAd.winPrice);
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "show"), events);

        // Advances the main looper's clock by VlionSplashAd.SHOW_MILLIS, which ends the splash and
        // appends dismissed.
        ShadowLooper.idleMainLooper(VlionSplashAd.SHOW_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("loaded", "show", "dismissed"), events);
    }

    @Test
    public void splashWithoutSlotFailsAndNothingShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // An empty position id gives a single error with SplashAd.NO_AD and leaves the container
        // empty.
        new SplashAd(activity, splashListener, "", 5).show(container);
        Host.pump(300);

        assertEquals(Arrays.asList("error " + SplashAd.NO_AD), events);
        assertTrue(container.getChildCount() == 0);
    }

    /** A banner made without a container loads, and shows in the container attached later. */
    @Test
    public void bannerMadeWithoutAContainerLoadsAndShowsInOneAttachedLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEvents banner = new AdEvents();
        VlionBannerAdapter adapter = new VlionBannerAdapter(activity, "YOUR_BANNER_AD_ID", banner);
        adapter.load();
        // The load completes on the main looper before any container exists. attachContainer and
        // then attachBanner make the banner the container's only child.
        ShadowLooper.idleMainLooper();
        FrameLayout container = new FrameLayout(activity);
        adapter.attachContainer(container);
        adapter.attachBanner();

        // Only loaded is reported; attaching the banner later adds no show event.
        assertEquals(Arrays.asList("loaded"), banner);
        assertEquals(1, container.getChildCount());
    }
}
