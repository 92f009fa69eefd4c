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

    @Test
    public void roomsOfACategoryComePageByPage() throws Exception {
        for (int i = 0; i < 6; i++) { // 10 music rooms: pages of 6
            JsonObject room = server.data.getAsJsonArray("rooms").get(1).getAsJsonObject().deepCopy();
            room.addProperty("rid", "2000" + i);
            room.addProperty("roomName", "钢琴" + i);
            server.data.getAsJsonArray("rooms").add(room);
        }
        LiveHomeNewVO music = new LiveHomeNewVO();
        music.typeUrl = "music";
        music.homeName = "音乐";
        music.sourceId = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTypeInfoAllAc.class);
        intent.putExtra("homeVO", music);
        LiveTypeInfoAllAc list = (LiveTypeInfoAllAc) Host.launch(intent);

        assertTrue(HomeScreens.await(() -> list.roomData.size() == 6, 10000));
        assertEquals("音乐", list.toolbar.getTitle().toString());
        HomeScreens.awaitIdle(list.infoSmartrefresh);
        list.infoSmartrefresh.autoLoadMore();
        assertTrue(HomeScreens.await(() -> list.roomData.size() == 10, 10000));
        assertEquals(10, list.infoList.getAdapter().getItemCount());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("getVideoInfoAll") && r.contains("page=2")));
    }
}
