/*
 * Checks that a downloaded file opened through FullScreenActivity.start plays full screen. setUp
 * points the app at a stub server through the app.redirect system property and registers its
 * media; tearDown clears the property and stops the server. The test catches the intent that start
 * enqueued, launches it, pumps 1.5 s, then checks the player is playing, full screen and reports
 * the registered media length.
 */
package cc.fenvatec.play;

import android.app.Activity;
import android.content.Intent;

import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Host;
import stub.server.StubServer;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The property is read by the app as a redirect target; it must be cleared in tearDown so
        // it does not carry into other tests.
        System.setProperty("app.redirect", server.url());
        Host.registerMedia(server);
    }

    @After
    public void tearDown() {
        System.clearProperty("app.redirect");
        server.stop();
    }

    /** P16: a downloaded episode opened with FullScreenActivity.start plays full screen. */
    @Test
    public void fileStartedFromItsStartMethodPlaysFullScreen() throws Exception {
        String file = server.url() + "/media/1/2/1.mp4";
        Activity downloads = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenActivity.start(downloads, file, "星河彼岸 第1集");
        // start only enqueues the intent on the application, so the test takes it from there and
        // launches the activity itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        FullScreenActivity activity = (FullScreenActivity) Host.launch(intent);
        Host.pump(1500);

        VideoView player = activity.findViewById(R.id.full_screen_player);
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
        assertTrue(player.isFullScreen());
        // The duration must match Host.MEDIA_MS, the length the host reports for registered media.
        assertEquals(Host.MEDIA_MS, player.getDuration());
    }
}
