/*
 * Runs splash, banner and interstitial through the aggregator with AdConfig.data limited to the
 * ifly network. The tests check the exact order of reported events and what ends up in the views.
 * setUp replaces the static config before each test, and tearDown puts back the value saved when
 * the test object was created.
 */
package ad.sdkadapter;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.advert.sdk.splash.AdConfig;
import com.advert.sdk.splash.BannerAd;
import com.advert.sdk.splash.InterstitialAd;
import com.advert.sdk.splash.SplashAd;
import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cc.fenvatec.AdEvents;
import cc.fenvatec.HomeScreens;
import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The iFly adapters, run by the aggregator with only the iFly network configured. */
@RunWith(RobolectricTestRunner.class)
public class IflyAdaptersTest {

    private final AdEvents events = new AdEvents();
    private final String data = AdConfig.data;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        AdConfig.data = AdEvents.onlyEntry("network", "ifly");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Making the container the activity's content view attaches the splash and banner views
        // added to it to a window.
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        AdConfig.data = data;
    }

    @Test
    public void splashWinsShowsAndIsOverAfterItsCountdown() {
        // The last argument, 5, is the splash countdown; the later await, with its 7000 limit,
        // waits it out until dismissed is reported.
        new SplashAd(activity, events, "YOUR_SPLASH_POSITION_ID", 5).show(container);
        Host.pump(300);
        assertEquals(Arrays.asList("loaded", "show"), events);
        // The splash view ends up as the container's only child.
        assertEquals(1, container.getChildCount());

        assertTrue(HomeScreens.await(() -> events.contains("dismissed"), 7000));
    }

    @Test
    public void bannerShowsItsPosterAndItsCloseButtonEmptiesTheContainer() {
        BannerAd bannerAd = new BannerAd(activity, "YOUR_BANNER_AD_ID", events);
        bannerAd.setContainer(container);
        bannerAd.load();
        Host.pump(300);
        assertEquals(Arrays.asList("loaded", "show"), events);
        assertNotNull(container.findViewById(R.id.sjm_img_poster));

        // A click on the poster is reported as click. The close button then reports close and
        // removes the banner, leaving the container with no children.
        container.findViewById(R.id.sjm_img_poster).performClick();
        container.findViewById(R.id.sjm_close_iv).performClick();
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
        assertEquals(0, container.getChildCount());
    }

    /** Native graphics as in the start: xUtils decodes the image through java.io, which the JVM must open to it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void interstitialShowsItsDialogOnceTheImageLoadedAndCloses() {
        InterstitialAd interstitialAd = new InterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID", events);
        interstitialAd.load();
        Host.pump(300);
        interstitialAd.show();
        // show is reported only once the image has loaded, so the test waits up to 5000 for it
        // rather than checking straight after show.
        assertTrue(HomeScreens.await(() -> events.contains("show"), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Clicking the ad frame and then the dialog's close button adds click and close, in that
        // order.
        dialog.findViewById(R.id.sjm_bd_fl).performClick();
        dialog.findViewById(R.id.sjm_button_close).performClick();
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
    }

    @Test
    public void interstitialShownBeforeItLoadedReportsItNotReady() {
        new BaiduFeedAdapter(activity, "YOUR_INTERSTITIAL_AD_ID", events).showAd();
        // Calling showAd before any load reports only error 999001, with no loaded or show event.
        assertEquals(Arrays.asList("error 999001"), events);
    }
}
