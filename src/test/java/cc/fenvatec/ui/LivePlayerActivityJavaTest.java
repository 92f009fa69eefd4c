package cc.fenvatec.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.db.DaoProvider.LiveCache;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.video.ui.MyDanmakuView;

import com.qml.water.hrun.R;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.host.Host;
import stub.server.StubServer;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LivePlayerActivityJavaTest {

    private StubServer server;
    private ActivityController<LivePlayerActivityJava> player;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        Host.registerMedia(server);
        LiveCache.clearRoomInfos(); // a new user: no history, no subscriptions
    }

    @After
    public void tearDown() {
        if (player != null) player.pause().stop().destroy();
        HomeScreens.stop(server);
    }

    /** A room tapped on the live home, as a new user reaches it (the ad gate first). */
    private LivePlayerActivityJava openFromLiveHome(String roomName) throws Exception {
        HomeScreens.roomCard(HomeScreens.liveTab(), roomName).performClick();
        player = Robolectric.buildActivity(LivePlayerActivityJava.class, Host.awaitStarted(5000)).setup();
        return player.get();
    }

    /** L1: the reward ad shows, rewards and closes; then the room's stream plays under its name. */
    @Test
    public void roomFromLiveHomePlaysWithItsNameAfterTheAd() throws Exception {
        LivePlayerActivityJava live = openFromLiveHome("夜色钢琴");
        VideoView video = live.findViewById(R.id.player);
        assertEquals(VideoView.STATE_IDLE, video.getCurrentPlayState());
        live.prepareView.findViewById(R.id.tv_adv_look).performClick();
        assertTrue(HomeScreens.await(() -> video.getCurrentPlayState() == VideoView.STATE_PLAYING, 8000));
        assertNotNull(HomeScreens.text(video, "夜色钢琴"));
        assertEquals(Host.LIVE_MS, video.getDuration());
    }

    /** P12: a related video under the live player opens the video player on it. */
    @Test
    public void relatedVideoOpensTheVideoPlayer() throws Exception {
        LivePlayerActivityJava live = openFromLiveHome("夜色钢琴");
        View details = live.findViewById(R.id.rv_video_infor_detail);
        assertTrue(HomeScreens.await(() -> HomeScreens.text(details, "山海奇谈") != null, 5000));
        HomeScreens.row(HomeScreens.text(details, "山海奇谈")).performClick();
        Intent video = Host.awaitStarted(5000);
        assertEquals(NewPlayerActivityJava.class.getName(), video.getComponent().getClassName());
        assertEquals("山海奇谈", video.getStringExtra("title"));
    }

    /** L2: once the stream plays, the room's socket messages scroll over it. */
    @Test
    public void liveDanmakuComeOverTheRoomSocket() throws Exception {
        LivePlayerActivityJava live = openFromLiveHome("夜色钢琴");
        live.prepareView.findViewById(R.id.tv_adv_look).performClick();
        MyDanmakuView danmaku = find(live.findViewById(R.id.player), MyDanmakuView.class);
        assertTrue(HomeScreens.await(() -> shown(danmaku).contains("夜色钢琴 弹幕1"), 10000));
        assertTrue(shown(danmaku).contains("弹幕连接成功"));
        // replayed, the room gets a new socket (its count starts again); the old one is closed without a word
        assertTrue(HomeScreens.await(() -> !shown(danmaku).contains("夜色钢琴 弹幕1\n"), 10000));
        live.completeClick();
        StringBuilder seen = new StringBuilder();
        assertTrue(HomeScreens.await(() -> seen.append(shown(danmaku)).indexOf("夜色钢琴 弹幕1\n") >= 0, 10000));
        assertFalse(seen.toString().contains("弹幕连接失败"));
    }

    private static String shown(MyDanmakuView view) {
        StringBuilder texts = new StringBuilder();
        for (BaseDanmaku d : view.getCurrentVisibleDanmakus().getCollection()) texts.append(d.text).append('\n');
        return texts.toString();
    }

    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** M6: the room header follows and unfollows; the subscriptions list follows it (history shares the table). */
    @Test
    public void followAndUnfollowShowInSubscriptions() throws Exception {
        LivePlayerActivityJava live = openFromLiveHome("夜色钢琴");
        assertTrue(HomeScreens.await(() -> live.findViewById(R.id.tv_v_live_collect) != null, 8000));
        TextView follow = live.findViewById(R.id.tv_v_live_collect);
        follow.performClick(); // opened rooms are in the shared table: the first tap unfollows
        assertFalse(subscriptions().contains("夜色钢琴"));
        follow.performClick();
        assertTrue(subscriptions().contains("夜色钢琴"));
    }

    private static String subscriptions() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveSubAc.class);
        intent.putExtra("title", "直播订阅");
        ActivityController<LiveSubAc> sub = Robolectric.buildActivity(LiveSubAc.class, intent).setup();
        Host.pump(800);
        StringBuilder names = new StringBuilder();
        for (cc.fenvatec.bean.response.RoomInfo room : sub.get().roomInfos) names.append(room.roomName).append(';');
        sub.pause().stop().destroy();
        return names.toString();
    }
}
