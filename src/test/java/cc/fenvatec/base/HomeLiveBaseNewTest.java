/*
 * Checks the live tab end to end against the stub server. It waits for the tab's adapters, then
 * checks the five categories and a room by name. It then taps three things in turn: the banner,
 * which opens a web link; a room card, which opens the live player with that room's stream and
 * data; and "更多 >", which opens the full category list. Host.awaitStarted collects each started
 * intent in turn.
 */
package cc.fenvatec.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.ui.LivePlayerActivityJava;
import cc.fenvatec.ui.LiveTypeInfoAllAc;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeLiveBaseNewTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    /**
     * Depth-first search: returns the view itself if it has a click listener, otherwise the first
     * child subtree, in index order, that holds one. Returns null when none does.
     */
    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void liveTabListsRoomsByCategoryAndOpensThem() {
        HomeLiveBaseNew live = HomeScreens.liveTab();
        assertTrue(HomeScreens.await(() -> live.adapters != null && !live.adapters.isEmpty(), 10000));
        Host.pump(500);

        // homeList is expected to hold 5 entries from the stub data; the two text checks that
        // follow confirm a category label and a room title were bound.
        assertEquals(5, live.homeList.size());
        assertNotNull(HomeScreens.text(live.recyclerView, "音乐"));
        assertNotNull(HomeScreens.text(live.recyclerView, "夜色钢琴"));

        // Clicking the banner's first clickable descendant keeps the test free of the banner's
        // internal view layout; the banner should then start a VIEW intent carrying the event
        // link.
        firstClickable(live.bannerAdapter.getmBanner()).performClick();
        Intent link = Host.awaitStarted(2000);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/event", link.getDataString());

        HomeScreens.roomCard(live, "夜色钢琴").performClick();
        Intent player = Host.awaitStarted(5000);
        assertEquals(LivePlayerActivityJava.class.getName(), player.getComponent().getClassName());
        // The player gets a stream URL ending in the room id's m3u8 path, and the serialized
        // RoomInfo must carry the same id.
        assertTrue(player.getStringExtra("url").endsWith("/live/10002.m3u8"));
        assertEquals("10002", ((RoomInfo) player.getSerializableExtra("roominfo")).rid);

        HomeScreens.text(live.recyclerView, "更多 >").performClick();
        Intent more = Host.awaitStarted(2000);
        assertEquals(LiveTypeInfoAllAc.class.getName(), more.getComponent().getClassName());
    }
}
