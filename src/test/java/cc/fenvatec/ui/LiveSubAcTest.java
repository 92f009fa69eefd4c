/*
 * Robolectric tests for the live-room subscription list. Each test subscribes rooms through the
 * room header used by the live player, opens the list from the Mine screen's tool entry, then taps
 * a row and checks whether the live player is started. A stub server is started before each test
 * and stopped after it, and it answers the app's requests. The second test takes the stream
 * endpoint down to check the failure path.
 */
package cc.fenvatec.ui;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.db.DaoProvider.LiveCache;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.adapter.LiveVideoInforStickyTitleAdapter;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.fragement.MyFgNew;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LiveSubAcTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        // Cached room infos are cleared so that rooms subscribed in an earlier test cannot change
        // the counts of 2 and 1 that the tests wait for.
        LiveCache.clearRoomInfos();
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    /** Taps the subscribe button of the live player's room header. */
    private static void subscribe(MyFgNew mine, String rid, String name) {
        RoomInfo room = new RoomInfo();
        room.rid = rid;
        room.sourceId = 2;
        room.roomName = name;
        // The header adapter is built and bound by hand with a room whose sourceId is 2. The click
        // below then runs the header's own subscribe handler without a player being open.
        LiveVideoInforStickyTitleAdapter header = new LiveVideoInforStickyTitleAdapter(mine.getActivity(), new LinearLayoutHelper(), room);
        RecyclerView.ViewHolder holder = header.onCreateViewHolder(new FrameLayout(mine.getActivity()), 0);
        header.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.tv_v_live_collect).performClick();
    }

    /** M6: rooms subscribed in the live player are listed from Mine, newest first, and play. */
    @Test
    public void subscribedRoomsAreListedAndPlay() throws Exception {
        MyFgNew mine = HomeScreens.mine();
        subscribe(mine, "10001", "晨间新闻");
        subscribe(mine, "10002", "夜色钢琴");

        HomeScreens.tool(mine, "我的订阅");
        // awaitStarted gives the Intent the Mine tool fired, or waits up to 1000 ms for it;
        // Host.launch starts that activity, which is cast to LiveSubAc.
        LiveSubAc subs = (LiveSubAc) Host.launch(Host.awaitStarted(1000));
        // The list fills asynchronously, so the test polls for up to 3000 ms until both rooms are
        // in.
        assertTrue(HomeScreens.await(() -> subs.roomInfos.size() == 2, 3000));
        assertEquals("直播订阅", subs.toolbar.getTitle().toString());
        // 10002 was subscribed after 10001, so newest-first order puts it at index 0.
        assertEquals("夜色钢琴", subs.roomInfos.get(0).roomName);

        // The decor view is laid out so the RecyclerView has row views for getChildAt(0) to
        // return.
        HomeScreens.layout(subs.getWindow().getDecorView());
        subs.recyclerView.getChildAt(0).performClick();
        Intent play = Host.awaitStarted(3000);
        assertEquals(LivePlayerActivityJava.class.getName(), play.getComponent().getClassName());
        // The first row is room 10002, so the player intent must carry that room under "roominfo".
        assertEquals("10002", ((RoomInfo) play.getSerializableExtra("roominfo")).rid);
    }

    /** A room whose stream cannot be had: the loading dialog goes and the player does not open. */
    @Test
    public void roomWithoutStreamStopsLoading() throws Exception {
        MyFgNew mine = HomeScreens.mine();
        subscribe(mine, "10003", "午后棋局");
        // getM3u8 is made to fail, so tapping the row cannot obtain a stream.
        server.down("/dev_webvip/v1/live/app/getM3u8");

        HomeScreens.tool(mine, "我的订阅");
        LiveSubAc subs = (LiveSubAc) Host.launch(Host.awaitStarted(1000));
        assertTrue(HomeScreens.await(() -> subs.roomInfos.size() == 1, 3000));
        HomeScreens.layout(subs.getWindow().getDecorView());
        subs.recyclerView.getChildAt(0).performClick();

        // A null result after 2000 ms means no activity was started.
        assertNull(Host.awaitStarted(2000));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading dialog shown for the tap; it must be dismissed once
        // loading has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
