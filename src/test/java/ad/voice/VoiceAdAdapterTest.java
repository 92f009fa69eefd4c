package ad.voice;

import android.app.Activity;
import android.app.Dialog;

import com.advert.sdk.splash.AdConfig;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequest;
import com.advert.sdk.splash.InterstitialAd;

import org.json.JSONArray;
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

import static org.junit.Assert.assertEquals;

/** The voice ad, run by the aggregator as an interstitial with only the voice network configured. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAdAdapterTest {

    private final List<String> events = new ArrayList<>();
    private String data;
    private Activity activity;

    private final AdRequest listener = new AdRequest() {
        public void onAdError(AdError adError) { events.add("error " + adError.getErrorCode()); }
        public void onAdShow() { events.add("show"); }
        public void onAdClicked() { events.add("click"); }
        public void onAdClose() { events.add("close"); }
        public void onAdLoaded() { events.add("loaded"); }
    };

    @Before
    public void setUp() throws Exception {
        data = AdConfig.data;
        JSONArray networks = new JSONArray(data);
        for (int i = 0; i < networks.length(); i++) {
            if ("voice".equals(networks.getJSONObject(i).getString("network"))) {
                AdConfig.data = "[" + networks.getJSONObject(i) + "]";
            }
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdConfig.data = data;
    }

    @Test
    public void voiceAdLoadsShowsInItsDialogAndCloses() {
        InterstitialAd ad = new InterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID", listener);
        ad.load();
        Host.pump(300);
        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        Host.pump(100);

        assertEquals(Arrays.asList("loaded", "show", "close"), events);
    }

    @Test
    public void voiceAdWithoutResourceIsNoAdAndCannotShow() {
        InterstitialAd ad = new InterstitialAd(activity, "", listener);
        ad.load();
        Host.pump(300);
        ad.show();

        assertEquals(Arrays.asList("error 40020", "error 999001"), events);
    }
}
