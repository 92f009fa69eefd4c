/*
 * Checks casting from the video player: opening the cast list should show the loopback TV, and
 * picking it should send the playing episode there. The loopback renderer then reports the
 * episode's URI and title with a PLAYING state. tearDown closes the player, stops the cast manager
 * and stops the server, in that order.
 */
package cc.fenvatec.toupin.dlan;

import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.AdvShowBean;
import app.cast.CastManager;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.PlayerScreen;
import cc.fenvatec.app.App;
import cc.fenvatec.ui.NewPlayerActivityJava;

import com.dlna.cast.manager.LoopbackRenderer;
import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DlanListPopTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        Host.registerMedia(server);
        App.setAdvShow(new AdvShowBean()); // an ad was just watched: episodes play without one
    }

    @After
    public void tearDown() {
        PlayerScreen.close();
        CastManager.getInstance().stop();
        HomeScreens.stop(server);
    }

    /** C1: the player's cast button lists the TV; picking it sends the playing episode there, which the TV reports playing. */
    @Test
    public void pickingTheListedTvCastsThePlayingEpisode() throws Exception {
        NewPlayerActivityJava player = PlayerScreen.open(server, "雪落长安");
        PlayerScreen.tap(player, R.id.tv_v_tq);
        RecyclerView devices = PlayerScreen.view(player, R.id.rv_device);
        // The await result is not asserted; the next line fails instead if the TV never appears in
        // the list.
        HomeScreens.await(() -> devices.getAdapter().getItemCount() == 1, 3000);
        assertNotNull(HomeScreens.text(PlayerScreen.view(player, R.id.rv_device), LoopbackRenderer.NAME));

        devices.getChildAt(0).performClick();
        LoopbackRenderer tv = LoopbackRenderer.get();
        // The wait runs until the TV reports PLAYING; the assertions after it check the state
        // again along with the URI and title.
        HomeScreens.await(() -> "PLAYING".equals(tv.getTransportState()), 5000);
        // Once a device is picked, the device list is no longer shown.
        assertNull(PlayerScreen.view(player, R.id.rv_device));
        // Episode 1 of video 14, source 4, is the one being played, so that is the file sent to
        // the TV.
        assertEquals(server.url() + "/media/14/4/1.mp4", tv.getCurrentUri());
        assertEquals("PLAYING", tv.getTransportState());
        assertEquals("雪落长安", tv.getCurrentTitle());
    }
}
