/*
 * Robolectric tests for the paged room list of one live category, which opens with a LiveHomeNewVO
 * passed in the intent as "homeVO". A stub server is started and stopped around each test. The
 * first test enlarges the stub's room data so the music category spans two pages, then checks that
 * load-more asks for page 2. The second test checks that a refused category and a failing next
 * page both end the refresh layout's loading.
 */
package cc.fenvatec.ui;

import android.content.Intent;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.bean.LiveHomeNewVO;

import com.google.gson.JsonObject;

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
public class LiveTypeInfoAllAcTest {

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
     * The activity is launched directly with a category whose sourceId is 2, without going through
     * a home screen.
     */
    private static LiveTypeInfoAllAc open(String typeUrl, String name) throws Exception {
        LiveHomeNewVO category = new LiveHomeNewVO();
        category.typeUrl = typeUrl;
        category.homeName = name;
        category.sourceId = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTypeInfoAllAc.class);
        intent.putExtra("homeVO", category);
        return (LiveTypeInfoAllAc) Host.launch(intent);
    }

    @Test
    public void roomsOfACategoryComePageByPage() throws Exception {
        for (int i = 0; i < 6; i++) { // 10 music rooms: pages of 6
            // Each copy is a deep copy of the room at index 1, so it keeps every field of that
            // room except the rid (20000 to 20005) and the name, which are overwritten.
            JsonObject room = server.data.getAsJsonArray("rooms").get(1).getAsJsonObject().deepCopy();
            room.addProperty("rid", "2000" + i);
            room.addProperty("roomName", "钢琴" + i);
            server.data.getAsJsonArray("rooms").add(room);
        }
        LiveTypeInfoAllAc list = open("music", "音乐");

        assertTrue(HomeScreens.await(() -> list.roomData.size() == 6, 10000));
        assertEquals("音乐", list.toolbar.getTitle().toString());
        // The first page must finish refreshing before autoLoadMore is triggered.
        HomeScreens.awaitIdle(list.infoSmartrefresh);
        list.infoSmartrefresh.autoLoadMore();
        assertTrue(HomeScreens.await(() -> list.roomData.size() == 10, 10000));
        // The adapter count matching the data size shows that both pages are displayed: 6 + 4 =
        // 10.
        assertEquals(10, list.infoList.getAdapter().getItemCount());
        // At least one recorded request must be a getVideoInfoAll call for page=2.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("getVideoInfoAll") && r.contains("page=2")));
    }

    /** H5: a category the server refuses ends the refresh; a next page that cannot load ends the load-more. */
    @Test
    public void refusedCategoryAndFailedPageEndLoading() throws Exception {
        LiveTypeInfoAllAc none = open("nosuch", "无");
        // "nosuch" is a typeUrl the stub refuses. endsAfterToast checks the toast naming it and
        // checks that the refresh layout stops.
        assertTrue(HomeScreens.endsAfterToast("分类不存在: nosuch", none.infoSmartrefresh));

        LiveTypeInfoAllAc music = open("music", "音乐");
        assertTrue(HomeScreens.await(() -> !music.roomData.isEmpty(), 10000));
        // The music list must show its first page before the next-page endpoint is taken down and
        // load-more is checked to end.
        assertTrue(HomeScreens.loadMoreEndsWhenDown(server, "/dev_webvip/v1/live/app/getVideoInfoAll", music.infoSmartrefresh));
    }
}
