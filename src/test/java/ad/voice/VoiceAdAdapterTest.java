/*
 * Runs the voice ad as an interstitial with AdConfig.data limited to the voice network, and
 * restores the saved config after each test. One test covers load, show and close through the
 * dialog; the other checks the errors reported when there is no resource.
 */
package ad.voice;

import android.app.Activity;
import android.app.Dialog;

import com.advert.sdk.splash.AdConfig;
import com.advert.sdk.splash.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cc.fenvatec.AdEvents;
import stub.host.Host;

import static org.junit.Assert.assertEquals;

/** The voice ad, run by the aggregator as an interstitial with only the voice network configured. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAdAdapterTest {

    private final AdEvents events = new AdEvents();
    private final String data = AdConfig.data;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AdConfig.data = AdEvents.onlyEntry("network", "voice");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdConfig.data = data;
    }

    @Test
    public void voiceAdLoadsShowsInItsDialogAndCloses() {
        InterstitialAd ad = new InterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID", events);
        ad.load();
        Host.pump(300);
        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dismissing the dialog directly, not through a button, is enough to report close once the
        // looper is pumped.
        dialog.dismiss();
        Host.pump(100);

        assertEquals(Arrays.asList("loaded", "show", "close"), events);
    }

    @Test
    public void voiceAdWithoutResourceIsNoAdAndCannotShow() {
        InterstitialAd ad = new InterstitialAd(activity, "", events);
        ad.load();
        Host.pump(300);
        ad.show();

        // The load fails first with 40020. The later show then finds no ready ad and reports
        // 999001, so both errors appear in that order.
        assertEquals(Arrays.asList("error 40020", "error 999001"), events);
    }
}
