/*
 * Tests the game category screen and a category's room list against the local server. Three
 * categories load, and tapping the first starts HuYaTypeInfoAc with its id. Its two live rooms
 * then open the live player. A second test takes the category endpoint down, and later the room
 * list's next page, and checks that the refresh and the load-more end.
 */
package cc.fenvatec.ui;

import android.content.Intent;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.bean.response.VideoInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
public class HuyaTypeAcTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    @Test
    public void gameCategoriesOpenTheirRooms() throws Exception {
        HuyaTypeAc categories = Robolectric.buildActivity(HuyaTypeAc.class).setup().get();
        // The first of the three categories must be "竞技对战", the one tapped below.
        assertTrue(HomeScreens.await(() -> categories.titleData.size() == 3, 10000));
        assertEquals("竞技对战", categories.titleData.get(0).name);
        Host.pump(300);

        ((android.view.View) HomeScreens.text(categories.infoList, "竞技对战").getParent()).performClick();
        // The tap must start HuYaTypeInfoAc with the category id as the string "1", not an int.
        Intent game = Host.awaitStarted(2000);
        assertEquals(HuYaTypeInfoAc.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("id"));

        HuYaTypeInfoAc rooms = (HuYaTypeInfoAc) Host.launch(game);
        // Two rooms are expected for category 1, and every one must have isLive equal to 1.
        assertTrue(HomeScreens.await(() -> rooms.roomData.size() == 2, 10000)); // its rooms of platform 2
        // The toolbar shows the category name passed in the intent.
        assertEquals("竞技对战", rooms.toolbar.getTitle().toString());
        for (VideoInfo room : rooms.roomData) assertEquals(1, (int) room.getIsLive());
        Host.pump(300);
        ((android.view.View) HomeScreens.text(rooms.infoList, rooms.roomData.get(0).getName()).getParent()).performClick();
        Intent player = Host.awaitStarted(5000);
        // Tapping the first room's name row must start the live player.
        assertEquals(LivePlayerActivityJava.class.getName(), player.getComponent().getClassName());
    }

    /** H6: a category page or a game's next rooms that cannot load end the refresh or the load-more. */
    @Test
    public void failedLoadsEndTheRefreshAndTheLoadMore() throws Exception {
        // "/g" is taken down before the activity is built, so its very first load fails and must
        // end the refresh after the "加载失败.." toast.
        server.down("/g");
        HuyaTypeAc categories = Robolectric.buildActivity(HuyaTypeAc.class).setup().get();
        assertTrue(HomeScreens.endsAfterToast("加载失败..", categories.infoSmartrefresh));

        // The room list is opened straight from an intent with id and title, since the category
        // list is down.
        Intent game = new Intent(RuntimeEnvironment.getApplication(), HuYaTypeInfoAc.class).putExtra("id", "1").putExtra("title", "竞技对战");
        HuYaTypeInfoAc rooms = (HuYaTypeInfoAc) Host.launch(game);
        assertTrue(HomeScreens.await(() -> rooms.roomData.size() == 2, 10000));
        // Once the first two rooms are in, the room list endpoint is taken down, so the next
        // load-more fails and must end.
        assertTrue(HomeScreens.loadMoreEndsWhenDown(server, "/dev_webvip/v3/app/getHuyaInfoList", rooms.infoSmartrefresh));
    }
}
